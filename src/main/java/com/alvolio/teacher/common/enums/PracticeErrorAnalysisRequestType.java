/*
 * Request types for fetching a question while explaining practice errors, each with its int code:
 * SINGLE 1, ERROR 2, ALL 3.
 */
package com.alvolio.teacher.common.enums;

/**
 * desc   : 讲解学生练习错误题的时候
 取一道题时的提交状态 请求类型：当前版的单题为1，当前版的错题2
 */
public enum PracticeErrorAnalysisRequestType {
    SINGLE(1),
    ERROR(2),
    ALL(3);

    private int value;

    public int getValue() {
        return value;
    }

    private PracticeErrorAnalysisRequestType(int value) {
        this.value = value;
    }
}
