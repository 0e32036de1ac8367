/*
 * One flat row shape serves every record type; the record is keyed by id and grouped under uid, so
 * records for one student and school-year range share a uid.
 */
package com.alvolio.teacher.modules.main.bean;

/**
 * 成长档案的一条记录，缓存在本地 xUtils 表里。
 * id 为“登录id_学生id_记录类型_记录id”，uid 为“登录id_学生id_起始学年_结束学年”，time 为创建时间。
 * rt_type：1 学生档案 2 出勤 3 得分 4 考试 5 作业 6 练习 7 复习。
 */
public class StudentGrowUpBean {

    public String id;
    public String uid;
    public String record_id;
    public int rt_type;
    public long time;

    public String stype;
    public int type;
    public String tag_name;
    public String create_time;
    public String class_time;
    public String video;
    public String contents;
    public int state;
    public String teacher_name;
    public String course;
    public String score;
    public int total_score;
    public String exam_type;
    public String exam_name;
    public String name;
    public int homework_total_score;
    /**
     * An int here, whereas the response's accuracy is a float; storing one in the other needs a
     * narrowing cast, which truncates, so 87.9f becomes 87.
     */
    public int accuracy;
    public String level;
    public String review_question_num;
    public String title;
    /** 逗号分隔的图片地址 */
    public String img_arr;
    /** 各题型题量的文字，如“节奏题：1题,选择题：5题” */
    public String question_num;

    public String getVideo() {
        return video;
    }
}
