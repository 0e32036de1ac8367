/*
 * Request for a room's students on a given attendance date.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetStudentRequest extends BaseRequest {
    public String attendance_date;
    public String room_id;
}
