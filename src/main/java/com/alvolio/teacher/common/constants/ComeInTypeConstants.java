/*
 * Integer codes for where a screen was opened from, numbered 1 to 8 with no repeats. Do not mix
 * them with ToAyalysisTypeConstants, which uses 1 for a different meaning.
 */
package com.alvolio.teacher.common.constants;

public class ComeInTypeConstants {
    /**
     * 练习/测评
     */
    public static final int PRACTICE = 1;
    /**
     * 模考
     */
    public static final int SIMULATION = 2;
    /**
     * 错题库
     */
    public static final int ERRORLIBRARY = 3;
    /**
     * 收藏
     */
    public static final int COLLECTION = 4;
    /**
     * 学生成绩
     */
    public static final int PERFORMANCE = 5;
    /**
     * 初级测评
     */
    public static final int PRIMARY = 6;

    /**
     * 老师自己布置作业详情来源
     */
    public static final int HOMEWORKING= 7;

    /**
     * 老师自己布置复习作业详情来源
     */
    public static final int REVIEW= 8;
}
