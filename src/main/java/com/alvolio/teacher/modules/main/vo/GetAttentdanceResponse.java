/*
 * Response carrying one page of attendance records as a list of beans. Per the sample, each record
 * has a record id, room name, lock flag, absence count and attendance time.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.AttendanceBean;

import java.util.List;

public class GetAttentdanceResponse extends CallbackBaseResponse {

    public List<AttendanceBean> data;
    /***
     *  {
     "data": [
     {
     "record_id": 10,
     "room_attr": "物理老师的班",
     "is_lock": false,
     "absence_num": 3,
     "attendance_time": "2018-08-02 19:00:00"
     }
     ],
     "errorcode": 0
     }
     */
}
