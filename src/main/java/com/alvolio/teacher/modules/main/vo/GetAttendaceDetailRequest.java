package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * The attendance id is a String here, while most other requests use int ids.
 */
public class GetAttendaceDetailRequest extends BaseRequest {
    public String id;   //传入考勤 id

    /***
     [data]不用进行封装
     absence_num
     absence_students
     attendance_date
     room_attr
     total_num
     */
}
