package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.GrowUpRecordBean;

/**
 * up_all_score pairs a student with bonus points. leave_all_list pairs a student with a leave
 * name.
 */
public class GetGrowUpRecordResponse extends CallbackBaseResponse {

    /***
     * "data": {
     "course": 物理班,
     "time_length": 1周,
     "learn_way": 班课,
     "classNumber": 20,
     "classTimes": 3,
     "category": 2,
     "cycle": 2018上学期,
     "subject": 物理,
     "up_all_score": [
     {
     "knstudent_name": "学生乙",
     "attend_score": 2
     }
     ],
     "leave_all_list": [
     {
     "knstudent_name": "学生乙",
     "leave_name": "学生庚"
     } ]

     }
     */
    public GrowUpRecordBean data;
}
