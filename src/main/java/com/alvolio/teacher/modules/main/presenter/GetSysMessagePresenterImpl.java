/*
 * Requests the system message list from its model and hands the parsed reply to the view.
 * getSysMessageList passes the request and an anonymous TransactionListener built with the view.
 * On success the string is parsed with deserializeWithNull into a GetSysMessageResponse for
 * getSysMessageCallBack. On failure getSysMessageError is called, each after the base handler.
 * initModel has to run beforehand, since the model field is assigned only there.
 */
package com.alvolio.teacher.modules.main.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.main.model.GetSysMessageModelImpl;
import com.alvolio.teacher.modules.main.view.GetSystemMessageView;
import com.alvolio.teacher.modules.main.vo.GetSysMessageRequest;
import com.alvolio.teacher.modules.main.vo.GetSysMessageResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class GetSysMessagePresenterImpl extends BasePresenter<GetSystemMessageView> {

    /**
     * One model instance shared by every message-list request.
     */
    private GetSysMessageModelImpl mGetSysMessageModel;

    public GetSysMessagePresenterImpl(GetSystemMessageView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetSysMessageModel = new GetSysMessageModelImpl();
    }

    public void getSysMessageList(GetSysMessageRequest request) {
        mGetSysMessageModel.getSysMessageData(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // The reply is parsed into GetSysMessageResponse only after the base onSuccess has
                // run.
                mView.getSysMessageCallBack(JsonUtils.deserializeWithNull(value, GetSysMessageResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getSysMessageError();
            }
        });
    }
}
