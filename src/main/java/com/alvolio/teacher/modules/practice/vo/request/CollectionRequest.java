/*
 * Carries a student id and a question id for favouriting a question; the no-arg constructor leaves
 * question_id null and student_id 0.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 加入收藏夹
 */
public class CollectionRequest extends BaseRequest {

    public String question_id;
    public int student_id;

    public CollectionRequest(int student_id, String question_id) {
        this.student_id = student_id;
        this.question_id = question_id;
    }

    public CollectionRequest() {
    }
}
