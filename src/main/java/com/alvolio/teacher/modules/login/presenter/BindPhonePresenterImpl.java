/*
 * Connects the bind-phone screen to BindPhoneModelImpl. bindPhone forwards the request to the
 * model, and the listener then either turns the response string into a BindPhoneResponse for
 * bindPhoneCallback or calls bindPhoneError on failure. The model field is set only in initModel,
 * so initModel must run before bindPhone.
 */
package com.alvolio.teacher.modules.login.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.login.model.BindPhoneModelImpl;
import com.alvolio.teacher.modules.login.view.BindPhoneView;
import com.alvolio.teacher.modules.login.vo.BindPhoneRequest;
import com.alvolio.teacher.modules.login.vo.BindPhoneResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class BindPhonePresenterImpl extends BasePresenter<BindPhoneView>{

    BindPhoneModelImpl filtrateConfModelImpl;

    public BindPhonePresenterImpl(BindPhoneView iView) {
        super(iView);
    }
    @Override
    public void initModel() {
        filtrateConfModelImpl = new BindPhoneModelImpl();
    }

    public void bindPhone(BindPhoneRequest model) {
        // This listener is built without the view, unlike the listeners in the other presenters
        // that pass the view.
        filtrateConfModelImpl.bindPhone(model, new TransactionListener() {
            @Override
            public void onSuccess(String ts) {
                super.onSuccess(ts);
                mView.bindPhoneCallback(JsonUtils.deserialize(ts, BindPhoneResponse.class));
            }
            @Override
            public void onFailure(NetWorkException mError) {
                super.onFailure(mError);
                mView.bindPhoneError();
            }
        });
    }





}
