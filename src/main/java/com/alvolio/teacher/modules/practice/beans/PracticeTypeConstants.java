/*
 * Maps question kinds to int codes and label strings, with one numbering for music and a separate
 * one for painting.
 */
package com.alvolio.teacher.modules.practice.beans;

/**
 * Description : 生成测试相关的常量
 */

public class PracticeTypeConstants {
    // 音乐
    public static final int SINGLE = 1;
    /**
     * Together with SINGLE, the music codes run from 1 to 11 with no gaps. The painting codes
     * reuse 1 to 5, so an int code alone does not tell which set it belongs to.
     */
    public static final int MULTI = 2;
    public static final int SNIPPET = 3;
    public static final int THE_HIGH_MOCHANG = 4;
    public static final int COOPERATION_SING = 5;
    public static final int DUO = 6;
    public static final int ACCOMPANIMENT = 7;
    public static final int RHYTHM = 8;
    public static final int RHYTHM_MONICA = 9;
    public static final int JUDGE = 10;
    public static final int LIGATURE = 11;

    /**
     * SNIPPET through ACCOMPANIMENT (3 to 7) all share the text of SING_STR, and both rhythm kinds
     * match RHYTHM_STR_1.
     */
    public static final String SINGLE_STR = "单项选择题";
    public static final String MULTI_STR = "多项选择题";
    public static final String SNIPPET_STR = "演唱题";
    public static final String THE_HIGH_MOCHANG_STR = "演唱题";
    public static final String COOPERATION_SING_STR = "演唱题";
    public static final String DUO_STR = "演唱题";
    public static final String ACCOMPANIMENT_STR = "演唱题";
    public static final String RHYTHM_STR = "节奏题";
    public static final String RHYTHM_MONICA_STR = "节奏题";
    public static final String JUDGE_STR = "判断题";
    public static final String LIGATURE_STR = "连线题";
    public static final String RHYTHM_STR_1 = "节奏题";


    public static final String SING_STR = "演唱题";


    // 美术
    public static final int PAINTING_SINGLE = 1;
    public static final int PAINTING_MULTI = 2;
    public static final int PAINTING_JUDGE = 3;
    public static final int PAINTING_LIGATURE = 4;
    public static final int PAINTING_EXPRESSION = 5;

    /**
     * The painting single, multi, judge and ligature labels reuse the music texts; only the
     * expression label is unique to painting.
     */
    public static final String PAINTING_SINGLE_STR = "单项选择题";
    public static final String PAINTING_MULTI_STR = "多项选择题";
    public static final String PAINTING_JUDGE_STR = "判断题";
    public static final String PAINTING_LIGATURE_STR = "连线题";
    public static final String PAINTING_EXPRESSION_STR = "表现题";

}
