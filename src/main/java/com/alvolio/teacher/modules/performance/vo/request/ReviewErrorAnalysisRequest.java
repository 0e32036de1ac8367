/*
 * Request body for review error-question analysis. The two-argument constructor leaves qid null,
 * while the three-argument one also names a single question.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class ReviewErrorAnalysisRequest extends BaseRequest {
    public ReviewErrorAnalysisRequest(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public ReviewErrorAnalysisRequest(int type, String id, String qid) {
        this.type = type;
        this.id = id;
        this.qid = qid;
    }

    public int type;
    public String id;
    public String qid;
}
