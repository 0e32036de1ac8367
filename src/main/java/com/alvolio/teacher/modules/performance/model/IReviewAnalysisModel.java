/*
 * Declares the review network calls: fetching the review result and fetching error-question
 * analysis for a review. Both return nothing and hand the server reply to the TransactionListener
 * passed in, while ReviewAnalysisModelImpl builds the parameters sent.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.performance.vo.request.GetReviewResultRequest;
import com.alvolio.teacher.modules.performance.vo.request.ReviewErrorAnalysisRequest;

public interface IReviewAnalysisModel {
    /**
     * 获取复习情况
     * @param getReviewResultRequest
     * @param listener
     */
    void getReviewResult(GetReviewResultRequest getReviewResultRequest, TransactionListener listener);

    /**
     * 获取复习情况错题解析
     * @param reviewErrorAnalysisRequest
     * @param listener
     */
    void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest reviewErrorAnalysisRequest, TransactionListener listener);

}
