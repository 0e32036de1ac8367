/*
 * Paged query for attendance records that can filter by room and time; the filters apply only when
 * stype is 1.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetAttendaceRequest extends BaseRequest {
    public int stype = 0;           //0没有筛选功能,1有筛选功能
    public String room_id = "";
    public String time = "";
    public int page = 1;
}
