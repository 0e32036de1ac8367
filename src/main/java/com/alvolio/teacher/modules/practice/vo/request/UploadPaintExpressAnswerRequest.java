/*
 * Carries one question's uploaded answer for a paper, with paper id, answer and question id all as
 * strings; the no-arg constructor leaves them null.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

public class UploadPaintExpressAnswerRequest extends BaseRequest {

    public String paper_id;
    public String upload_answer;
    public String qid;

    public UploadPaintExpressAnswerRequest(){}

    public UploadPaintExpressAnswerRequest(String paper_id, String upload_answer, String qid) {
        this.paper_id = paper_id;
        this.upload_answer = upload_answer;
        this.qid = qid;
    }
}
