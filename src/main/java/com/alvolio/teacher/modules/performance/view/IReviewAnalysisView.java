/*
 * Callbacks for the review-analysis screen. The two getReviewResultCallback overloads differ only
 * by argument type: one takes the review result and the other the error-question analysis.
 */
package com.alvolio.teacher.modules.performance.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.performance.vo.response.GetReviewResultResponse;
import com.alvolio.teacher.modules.performance.vo.response.ReviewErrorAnalysisResponse;


public interface IReviewAnalysisView extends IBaseView {
    void getReviewAnalysisError();

    void getReviewResultCallback(GetReviewResultResponse response);

    void getReviewResultCallback(ReviewErrorAnalysisResponse response);
}
