/*
 * Drives the feedback request for an IFeedBackView. initModel builds the model, which is bound to
 * the same view. feedBack then sends the request and, on success, turns the response string into a
 * BaseResponse for the view.
 */
package com.alvolio.teacher.modules.personal.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.personal.model.FeedBackModelImp;
import com.alvolio.teacher.modules.personal.view.IFeedBackView;
import com.alvolio.teacher.modules.personal.vo.FeedBackRequest;
import com.alvolio.teacher.utils.JsonUtils;

public class FeedBackPresenterImp extends BasePresenter<IFeedBackView> {
    public FeedBackPresenterImp(IFeedBackView view) {
        super(view);
    }

    /**
     * Null until initModel runs, so feedBack must not be called before that.
     */
    private FeedBackModelImp modelImp;

    @Override
    public void initModel() {
        modelImp = new FeedBackModelImp(mView);
    }

    public void feedBack(FeedBackRequest requset) {
        modelImp.feedBack(requset, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                FeedBackPresenterImp.this.mView.feedBackCallBack(JsonUtils.deserialize(data, BaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Only the inherited failure handling runs here, because the view has no separate
                // error callback for feedback.
                super.onFailure(e);
            }
        });
    }
}
