/*
 * Carries a student id and a question id (qid) for deleting a wrong question; the no-arg
 * constructor leaves qid null and student_id 0.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 删除错题
 */
public class DelErrorQuestionRequest extends BaseRequest {

    public String qid;
    public int student_id;

    public DelErrorQuestionRequest(int student_id, String qid) {
        this.student_id = student_id;
        this.qid = qid;
    }

    public DelErrorQuestionRequest() {
    }
}
