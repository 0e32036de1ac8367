package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.SystemMessageBean;

import java.util.List;

/**
 * readstate 0 marks an unread message in the sample. create_time is "yyyy-MM-dd HH:mm" text.
 */
public class GetSysMessageResponse extends CallbackBaseResponse {

    /***
     * {
     "data": [
     {
     "id": 1792,
     "title": "预约课程变更通知",
     "oid": 123,
     "to_user": 79226,
     "to_user_name": "教师乙",
     "content": "您的班级物理1班的《直线运动》，由于资源优化，该课程变更为数学1班的《直线运动》",
     "create_time": "2018-09-18 17:00",
     "message_type": 1,
     "readstate": 0,
     "user_type": 5
     }],
     "errorcode": 0
     }
     */

    public List<SystemMessageBean> data;
}
