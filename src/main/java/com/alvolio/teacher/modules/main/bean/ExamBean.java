package com.alvolio.teacher.modules.main.bean;

public class ExamBean {
    public int id;
    public String name;
    /**
     * Room ids come as one comma-separated string, e.g. "6931,6972" yields two classes after a
     * split on commas.
     */
    public String room_id_str;//6931,6972,6973,7097
    public String classroom_name; //班级名称语文一班，语文二班
    public String exam_type;//考试类型：期中考试，期末考试
    public String start_time;//2018年08月06日 09:00
    public String year_grade;//09110 09-09级，1-上学期，1-一年级
    public int student_num;
    //定时考试 0 ,线上考试 1-开启  2-关闭 3,离线 4 直接查成绩
    public int offline_state;
    public int offline_type;//--离线考试对应离线成绩录入方式 1-手动录入 2-Excel导入
    public int state;//--0-未开始、1-正在考试、2-已结束、 4已发布、5已点评
}
