/*
 * Carries an after-class review submission as a review id and a result string; the no-arg
 * constructor leaves them 0 and null.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 课后回顾提交
 *
 */
public class ReviewRequest extends BaseRequest {
    public int review_id;
    public String result;

    public ReviewRequest(int review_id, String result) {
        this.review_id = review_id;
        this.result = result;
    }

    public ReviewRequest() {
    }
}
