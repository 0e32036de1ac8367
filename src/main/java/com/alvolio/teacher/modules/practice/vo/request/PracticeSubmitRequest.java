/*
 * Carries a paper submission: int student and practice ids plus the result string; the no-arg
 * constructor leaves the ids 0 and result null.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 试卷提交
 */
public class PracticeSubmitRequest extends BaseRequest {

    public int student_id;
    public int practice_id;
    public String result;

    public PracticeSubmitRequest(int student_id, int practice_id, String result) {
        this.student_id = student_id;
        this.practice_id = practice_id;
        this.result = result;
    }

    public PracticeSubmitRequest() {
    }
}
