/*
 * Paged request for the attendance info of one attendance activity within one room.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetActivityAttendanceInfoRequest extends BaseRequest {
    public int room_id;         //教室id
    public int id;              //考勤活动  数据id
    public int page;
}
