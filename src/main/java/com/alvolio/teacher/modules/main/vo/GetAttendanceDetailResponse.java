package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.AttendanceDetailBean;

/**
 * absence_num counts the entries in absence_students. In the sample, 2 of total_num 20 are absent.
 */
public class GetAttendanceDetailResponse extends CallbackBaseResponse {
    /***
     "data": {
     "room_attr": "物理1班",
     "absence_students": [
     {
     "absence_name": "学生甲"
     },
     {
     "absence_name": "学生甲"
     }
     ],
     "total_num": 20,
     "absence_num": 2,
     "attendance_date": "2018-08-02 19:00:00"
     },
     */

    public AttendanceDetailBean data;
}
