/*
 * Holds one attendance summary row for a class session, with every count, rate and id kept as
 * text, and an int stype that tells the record's kind.
 */
package com.alvolio.teacher.modules.main.bean;

public class AttendanceBean {
    public String id;
    public String course;
    public String absenteeism;
    public String attendance;
    public String rate;
    public String student_num;
    public String name;
    public String year;//学年学期 09120
    public String class_time;//考勤时间
    public String room_id;//班级ID
    public int stype;//1:出缺勤；2：未删考勤控制只查看stype=1，
    public String teacher_name;
}
