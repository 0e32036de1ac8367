/*
 * Requests label data from its model and passes the parsed result to the view. getLable passes the
 * request and an anonymous TransactionListener, then on success parses the string with
 * deserializeWithNull into a GrowLabelResponse for getLabelCallBack, or on failure calls
 * getLabelError. initModel must run first, since it is the only place the model field is assigned.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetLabelModelImpl;
import com.alvolio.teacher.modules.main.view.IGetLabelView;
import com.alvolio.teacher.modules.main.vo.GrowLabelRequest;
import com.alvolio.teacher.modules.main.vo.GrowLabelResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetLabelPresenterImpl extends BasePresenter<IGetLabelView> {

    private GetLabelModelImpl mGetLabelModel;

    public GetLabelPresenterImpl(IGetLabelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetLabelModel = new GetLabelModelImpl();
    }

    public void getLable(GrowLabelRequest request) {
        // This listener is built without the view, unlike most presenters here that pass mView to
        // TransactionListener.
        mGetLabelModel.getLabel(request, new TransactionListener() {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // The base onSuccess has already run when the parsed response reaches the view.
                mView.getLabelCallBack(JsonUtils.deserializeWithNull(value, GrowLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getLabelError();
            }
        });
    }
}
