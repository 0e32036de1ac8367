/*
 * Requests the promotion list from its model and reports the outcome to the view. getActivityList
 * passes the request and an anonymous TransactionListener built with the view. A successful reply
 * is parsed with deserializeWithNull into a GetPromotionalResponse and sent to
 * getPromotionalCallback, and a failure calls getPromotionalError, each after the base handler.
 * The model field is assigned only in initModel, which must therefore run first.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetPromotionalModelImpl;
import com.alvolio.teacher.modules.main.view.IGetPromotionalView;
import com.alvolio.teacher.modules.main.vo.GetPromotionalRequest;
import com.alvolio.teacher.modules.main.vo.GetPromotionalResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetPromotionalPresenterImpl extends BasePresenter<IGetPromotionalView> {

    /**
     * Single model instance reused for every list request.
     */
    private GetPromotionalModelImpl mGetPromotionalModel;

    public GetPromotionalPresenterImpl(IGetPromotionalView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetPromotionalModel = new GetPromotionalModelImpl();
    }

    public void getActivityList(GetPromotionalRequest request) {
        mGetPromotionalModel.getPromotional(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // Parsed into GetPromotionalResponse before the view sees it.
                mView.getPromotionalCallback(JsonUtils.deserializeWithNull(value, GetPromotionalResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPromotionalError();
            }
        });
    }
}
