/*
 * Request that creates one attendance record for a course, a room and a class time.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class CreatAttendanceRequest extends BaseRequest {
    public int stype;               //类型 1上课时考勤  2视频点播考勤
    public int course;
    public String room_id;
    public String class_time;
    /**
     * Defaults to an empty string rather than null when no student is absent.
     */
    public String absence_student_ids = "";
}
