/*
 * Requests one promotion's details from its model and forwards the result to the view.
 * getActivityDetail passes the request and an anonymous TransactionListener built with the view.
 * On success the string is parsed with deserializeWithNull into a GetPromotionalDetailResponse for
 * getPromotionalDetailCallback. On failure getPromotionalDetailError is called. The base handler
 * runs first in both cases. initModel must have run, since the model field is set nowhere else.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetPromotionalDetailModelImpl;
import com.alvolio.teacher.modules.main.view.GetPromotionalDetailView;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailRequest;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetPromotionalDetailPresenterImpl extends BasePresenter<GetPromotionalDetailView> {

    /**
     * Null until initModel; getActivityDetail uses it without a check.
     */
    private GetPromotionalDetailModelImpl mGetPromotionalDetailModel;

    public GetPromotionalDetailPresenterImpl(GetPromotionalDetailView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetPromotionalDetailModel = new GetPromotionalDetailModelImpl();
    }

    public void getActivityDetail(GetPromotionalDetailRequest request) {
        mGetPromotionalDetailModel.getPromotionalDetail(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // Parsed with deserializeWithNull, the variant this file shares with the promotion
                // list presenter.
                mView.getPromotionalDetailCallback(JsonUtils.deserializeWithNull(value, GetPromotionalDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPromotionalDetailError();
            }
        });
    }
}
