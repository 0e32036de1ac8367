package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ExamBean;

import java.util.List;

/**
 * create_time and end_time are epoch milliseconds. The sample key is error_code, not errorcode.
 */
public class GetExamResponse extends CallbackBaseResponse {
    /***
     {
     "data": [
     {
     "id": 4,
     "title": "测试发考试1",
     "teacher": "Teacher",
     "create_time": 1533715042000,
     "end_time": 1541751759000,
     "state": 3,
     "send_number": 0,
     "submit_number": 0
     }
     ],
     "error_code": 0
     }
     */
    public List<ExamBean> data;
}
