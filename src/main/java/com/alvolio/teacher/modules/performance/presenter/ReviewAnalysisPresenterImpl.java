/*
 * Connects the review-analysis screen to its model. Each request method passes a request object to
 * the model together with a TransactionListener bound to the view. On success the listener
 * deserializes the reply string into the matching response class and hands it to the view. On
 * failure it calls the view's single error hook. The model is created only in initModel, so
 * initModel must run before either request method.
 */
package com.alvolio.teacher.modules.performance.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.performance.model.IReviewAnalysisModel;
import com.alvolio.teacher.modules.performance.model.ReviewAnalysisModelImpl;
import com.alvolio.teacher.modules.performance.view.IReviewAnalysisView;
import com.alvolio.teacher.modules.performance.vo.request.GetReviewResultRequest;
import com.alvolio.teacher.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.response.GetReviewResultResponse;
import com.alvolio.teacher.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.alvolio.teacher.utils.JsonUtils;


public class ReviewAnalysisPresenterImpl extends BasePresenter<IReviewAnalysisView> implements IReviewAnalysisPresenter {
    /**
     * Stays null until initModel assigns it; calling a request method before then throws
     * NullPointerException.
     */
    IReviewAnalysisModel iReviewAnalysisModel;

    public ReviewAnalysisPresenterImpl(IReviewAnalysisView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iReviewAnalysisModel = new ReviewAnalysisModelImpl(mView);
    }

    @Override
    public void getReviewResult(GetReviewResultRequest getReviewResultRequest) {
        iReviewAnalysisModel.getReviewResult(getReviewResultRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                // The base listener's onSuccess runs before the view callback, so anything the
                // base class does with the reply happens first.
                super.onSuccess(data);
                // Parses the raw reply into GetReviewResultResponse before handing it to the view.
                mView.getReviewResultCallback(JsonUtils.deserialize(data,GetReviewResultResponse.class));
            }



            @Override
            public void onFailure(NetWorkException e) {
                // The base failure handling runs before the screen's own error hook, matching the
                // order used on success.
                super.onFailure(e);
                mView.getReviewAnalysisError();
            }
        });
    }

    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest reviewErrorAnalysisRequest) {
        iReviewAnalysisModel.reviewErrorQuestionAnalyze(reviewErrorAnalysisRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Deserializing as ReviewErrorAnalysisResponse makes Java pick the view's overload
                // for that type. Both overloads share one name and differ only by argument type.
                mView.getReviewResultCallback(JsonUtils.deserialize(data,ReviewErrorAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Both request methods report failure through the same getReviewAnalysisError
                // hook, so the view cannot tell which request failed.
                super.onFailure(e);
                mView.getReviewAnalysisError();
            }
        });
    }
}
