/*
 * Sends a promotional state change through a model and reports the outcome to the view.
 * updateState passes the request and a view-bound listener to updatePromotionalState. On success,
 * the reply is read with deserializeWithNull, unlike the deserialize used by the sibling
 * presenters, and the result goes to updatePromotionalCallback. On failure, updatePromotionalError
 * is called without the exception.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.UpdatePromotionalStateModelImpl;
import com.alvolio.teacher.modules.main.view.UpdatePromotionalStateView;
import com.alvolio.teacher.modules.main.vo.UpdatePromotionalStateRequest;
import com.alvolio.teacher.modules.main.vo.UpdatePromotionalStateResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class UpdatePromotionalStatePresenterImpl extends BasePresenter<UpdatePromotionalStateView>{
    /**
     * Only initModel assigns this field, so it must have run before updateState, or the call fails
     * with a NullPointerException.
     */
    private UpdatePromotionalStateModelImpl mUpdatePromotionalStateModel;

    public UpdatePromotionalStatePresenterImpl(UpdatePromotionalStateView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mUpdatePromotionalStateModel = new UpdatePromotionalStateModelImpl();
    }

    public void updateState(final UpdatePromotionalStateRequest request) {
        mUpdatePromotionalStateModel.updatePromotionalState(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Any change from deserialize to deserializeWithNull here changes what the view's
                // callback receives, so keep the two in step.
                mView.updatePromotionalCallback(JsonUtils.deserializeWithNull(result, UpdatePromotionalStateResponse.class));
            }

            @Override
            public void onFailure(NetWorkException mError) {
                super.onFailure(mError);
                mView.updatePromotionalError();
            }
        });
    }
}
