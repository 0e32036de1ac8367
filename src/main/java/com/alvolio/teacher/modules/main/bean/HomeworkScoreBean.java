package com.alvolio.teacher.modules.main.bean;

public class HomeworkScoreBean {

    /**
     * student_id : 13
     * score : 0
     * state : 1
     * student_no : 9090
     * student_name :
     */

    public String student_id;//志同学生id
    public String score;//分数
    /**
     * 1 means submitted and 0 not submitted.
     */
    public int state;//1:提交；0未交；2：未删
    public String student_no;//学籍号
    public String student_name;//姓名
}
