/*
 * Integer codes for which analysis view to open. Ranking and homework sources use 1 to 4, and
 * record categories use 1000 to 1008, so values in the two ranges never collide. Note that
 * PRACTICE here is 1000, not 1 as in ComeInTypeConstants.
 */
package com.alvolio.teacher.common.constants;

public class ToAyalysisTypeConstants {
    /**
     * 学校排名
     */
    public static final int SCHOOL_EXAM = 1;
    /**
     * 学生排名
     */
    public static final int SCHOOL_STUDENT_EXAM = 2;
    /**
     * 老布置作业
     */
    public static final int STUDENT_HOMEWORK = 3;
    /**
     * 个人布置作业
     */
    public static final int STUDENT_SELF_HOMEWORK = 4;
    /**
     * 练习
     */
    public static final int PRACTICE = 1000;
    /**
     * 成绩
     */
    public static final int PERFORMANCE = 1001;
    /**
     * 作业
     */
    public static final int HOMEWORK = 1002;
    /**
     * 模考
     */
    public static final int SIMULATION = 1003;
    /**
     * 七日练习
     */
    public static final int RECORD_PRACTICE = 1004;
    /**
     * 近7日模考
     */
    public static final int RECORD_SIMULATION= 1005;
    /**
     * 基础评测
     */
    public static final int PRIMARY = 1006;

    /**
     * 复习评测的七日练习
     */
    public static final int RECORD_HOMEWORK = 1007;
    /**
     * 复习评测
     */
    public static final int REVIEW = 1008;

}
