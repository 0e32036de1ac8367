/*
 * Sends the review result and review error-analysis requests through the inherited get call.
 * getReviewResult passes its request object as is. reviewErrorQuestionAnalyze first turns the
 * request into a string map whose construction depends on whether qid is set.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.performance.vo.request.GetReviewResultRequest;
import com.alvolio.teacher.modules.performance.vo.request.ReviewErrorAnalysisRequest;

import java.util.Map;

public class ReviewAnalysisModelImpl extends BaseModel implements IReviewAnalysisModel {

    public ReviewAnalysisModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void getReviewResult(GetReviewResultRequest getReviewResultRequest, TransactionListener listener) {
        get(URLs.GETREVIEWRESULT,getReviewResultRequest,listener);
    }

    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest reviewErrorAnalysisRequest, TransactionListener listener) {
        Map<String,String> params;
        // A non-null qid uses the plain getMapParams(), while a null qid calls the overload with
        // the field name "qid". Either way, get receives the resulting map, not the request.
        if(reviewErrorAnalysisRequest.qid != null){
            params = reviewErrorAnalysisRequest.getMapParams();
        }else {
            params = reviewErrorAnalysisRequest.getMapParams("qid");
        }
        get(URLs.REVIEWERRORQUESTIONANALYZE,params,listener);
    }
}
