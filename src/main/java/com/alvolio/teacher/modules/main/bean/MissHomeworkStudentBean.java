/*
 * Has the same fields as MissExamStudentBean, all strings, but is a separate type.
 */
package com.alvolio.teacher.modules.main.bean;

public class MissHomeworkStudentBean {


    public String year_grade;
    public String room_id;
    public String year;
    public String classname;
    public String name;
    public String student_no;
    public String result_id;
}
