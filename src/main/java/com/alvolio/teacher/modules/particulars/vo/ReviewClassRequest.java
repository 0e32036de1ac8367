/*
 * Request for the class-level review list: type picks self-study mock exams (1) or review Q&A (2),
 * and time_type carries the chosen time index.
 */
package com.alvolio.teacher.modules.particulars.vo;

import com.alvolio.teacher.base.BaseRequest;

public class ReviewClassRequest extends BaseRequest {


    /**
     * type  代表自学模考传1  代表复习答疑传2
     */

    public int time_type;
    public int type;

    public ReviewClassRequest() {
    }

    public ReviewClassRequest(int type, int time_type) {
        this.type = type;
        this.time_type = time_type;
    }
}
