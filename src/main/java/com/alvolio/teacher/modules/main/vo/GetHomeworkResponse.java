package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;

import java.util.List;

/**
 * home_work_id is the homework id. record_id is the class the homework was assigned to. time is
 * the start time for homework and the assign time for practice.
 */
public class GetHomeworkResponse extends CallbackBaseResponse {

    /**
     * {
     "data": [
     {
     "title": "a_0e66f90b9e924cdba31624a85ce79d7f", //作业或课后练习标题
     "type": 0, //作业或课后练习类型
     "type_desc": "auto", //作业或课后练习类型
     "status": 2, //枚举参数说明：0：未布置，1：进行中，2：已布置
     "status_desc": "已过期", //枚举参数说明：0：未布置，1：进行中，2：已过期
     "time": "1994-06-29 00:00:00", //查询考勤记录报告的最新日期,作业使用开始时间，练习使用布置时间
     "home_work_id": 3259, //作业或课课后习id
     "record_id": 2, //对应的客户端布置作业班级Id
     "room_attr_name": "数理班", //班级名
     "paper_id": 0 //试卷id
     }
     ],
     "msg": "",
     "errorcode": 0
     }
     */
    public List<HomeworkBean> data;
}
