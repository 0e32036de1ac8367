/*
 * Declares the review actions a screen can start: fetching the review result and its
 * error-question analysis. Both return nothing and, unlike the model interface they mirror, take
 * no listener.
 */
package com.alvolio.teacher.modules.performance.presenter;

import com.alvolio.teacher.modules.performance.vo.request.GetReviewResultRequest;
import com.alvolio.teacher.modules.performance.vo.request.ReviewErrorAnalysisRequest;

public interface IReviewAnalysisPresenter {
    /**
     * 获取复习情况
     * @param getReviewResultRequest
     */
    void getReviewResult(GetReviewResultRequest getReviewResultRequest);

    /**
     * 获取复习情况错题解析
     * @param reviewErrorAnalysisRequest
     */
    void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest reviewErrorAnalysisRequest);
}
