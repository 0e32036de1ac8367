/*
 * Holds one student's class, year, name, number and result id as plain strings, with no behaviour.
 */
package com.alvolio.teacher.modules.main.bean;

public class MissExamStudentBean {

    public String year_grade;
    public String room_id;
    public String year;
    public String classname;
    public String name;
    public String student_no;
    public String result_id;
}
