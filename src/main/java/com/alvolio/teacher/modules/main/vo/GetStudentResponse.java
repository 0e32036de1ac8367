package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.StudentInfoBean;

import java.util.List;

/**
 * icon may be null or empty.
 */
public class GetStudentResponse extends CallbackBaseResponse {
    /***
     * {
     "data": [
     {
     "id": 1,
     "name": "学生癸",
     "icon": null
     },
     {
     "id": 2,
     "name": "学生壬",
     "icon": ""
     }
     ],
     "errorcode": 0
     }
     */

    public List<StudentInfoBean> data;
}
