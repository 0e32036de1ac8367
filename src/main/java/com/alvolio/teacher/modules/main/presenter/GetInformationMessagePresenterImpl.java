/*
 * Requests information messages from its model and passes the parsed reply to the view.
 * getInformatoin hands the model the request and an anonymous TransactionListener built with the
 * view. On success the string is parsed with JsonUtils.deserializeWithNull into a
 * GetInformationMessageResponse for getInfoMessageCallBack. The model field is set only in
 * initModel, which therefore has to run before any request.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetInformationMessageModelImpl;
import com.alvolio.teacher.modules.main.view.GetInformationMessageView;
import com.alvolio.teacher.modules.main.vo.GetInformationMessageRequest;
import com.alvolio.teacher.modules.main.vo.GetInformationMessageResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetInformationMessagePresenterImpl extends BasePresenter<GetInformationMessageView> {

    private GetInformationMessageModelImpl mGetInformationMessageModel;

    public GetInformationMessagePresenterImpl(GetInformationMessageView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetInformationMessageModel = new GetInformationMessageModelImpl();
    }

    /**
     * Sends one request; the view learns of the outcome only through the success callback.
     */
    public void getInformatoin(GetInformationMessageRequest request) {
        mGetInformationMessageModel.getInformationMessageData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                mView.getInfoMessageCallBack(JsonUtils.deserializeWithNull(value, GetInformationMessageResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Only the base failure handling runs here; no view method is called, unlike the
                // success path.
                super.onFailure(e);
            }
        });
    }
}
