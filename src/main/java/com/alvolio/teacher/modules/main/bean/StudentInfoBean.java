/*
 * Describes one student in an attendance list, with two ids and flags for absence and attendance;
 * isAtten starts true while absenteeism starts false.
 */
package com.alvolio.teacher.modules.main.bean;

public class StudentInfoBean {
    public String uid;//志同的id
    public String id;//系统的用户id
    public String name;
    public String home_mobile;//家中联系电话
    public String school_id;
    public String system_no;
    public String grade;
    public boolean absenteeism; //是否缺勤
    public boolean isAtten = true;
}
