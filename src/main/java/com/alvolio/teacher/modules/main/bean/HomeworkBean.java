package com.alvolio.teacher.modules.main.bean;

public class HomeworkBean {

    /**
     * id : 12
     * homeworks_name : 高中高三物理
     * grade : 09110 :年级
     * record_num : 1 ：发布人数
     * record_over : 0 0：未完成,1：已完成
     */

    public int id;//'考试ID',
    public int uid; //发布者ID',
    public String homeworks_name;;//'考试名称',
    public String grade;//年级
    public String name;//发布者名称
    public String create_time;//创建时间
    public String deadline_time;//提交截止时间
    public int school_id;
    public String year; //入学年份
    public int type;//试卷类型
    public int room_id;//班级ID',
    public int homeworks_id;
    /**
     * Defaults to 1, a regular assignment, when the server sends no stype.
     */
    public int stype = 1;//作业类型 0-重点  1:常规作业
    public String semester; //冬春学期
    public int record_over; //0,1
    public int record_num; //已交作业数量
    public int homeworks_status; //作业状态 0：编辑中 1 ：待发布 2：已截止
    /**
     * A status label held as a string, e.g. "2" means redo.
     */
    public String state;//状态lable   1:停止 2：重做 3:补做 4:公布 5:重布
    public String paper_range; //1，2
    /**
     * Submitted over class size as one string, for example "20/40".
     */
    public String record_nums;//已交数量/班级总数量
}
