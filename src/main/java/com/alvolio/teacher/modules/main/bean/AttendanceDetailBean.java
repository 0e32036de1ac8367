/*
 * Carries one attendance session with its course and time, plus the per-student list in which each
 * StudentInfoBean entry says whether that student was absent.
 */
package com.alvolio.teacher.modules.main.bean;

import java.util.List;

public class AttendanceDetailBean {
    public String id;
    public String name;
    public String course;//课程
    public List<StudentInfoBean> student_list;
    public int stype;//1:出缺勤；2：未删考勤控制只查看stype=1，
    public String class_time;
}
