/*
 * Request body carrying the single review id whose result is fetched.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class GetReviewResultRequest extends BaseRequest {
    public GetReviewResultRequest(int review_id) {
        this.review_id = review_id;
    }




    public int review_id;

}
