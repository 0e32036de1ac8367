/*
 * Request body for fetching a list of reviews by type, page and time. With the no-argument
 * constructor all three stay 0.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class GetReviewListRequest extends BaseRequest {
    public GetReviewListRequest() {
    }

    public GetReviewListRequest(int stype, int page, int time) {
        this.stype = stype;
        this.page = page;
        this.time = time;
    }




    public int stype;
    public int page;
    public int time;

}
