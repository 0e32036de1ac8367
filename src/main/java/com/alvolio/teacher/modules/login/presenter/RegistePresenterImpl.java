/*
 * Runs registration for an IRegisteView. register passes the RegisterRequest to RegisterModelImpl,
 * and the listener either deserializes the reply into a RegisteResponse for registerCallBack or
 * calls registerError on failure. registerModel is assigned only in initModel, which must come
 * before register.
 */
package com.alvolio.teacher.modules.login.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.login.model.RegisterModelImpl;
import com.alvolio.teacher.modules.login.view.IRegisteView;
import com.alvolio.teacher.modules.login.vo.RegisteResponse;
import com.alvolio.teacher.modules.login.vo.RegisterRequest;
import com.alvolio.teacher.utils.JsonUtils;

/**
 * 类描述：注册相关接口掉用
 */
public class RegistePresenterImpl extends BasePresenter<IRegisteView> {

    RegisterModelImpl registerModel;

    public RegistePresenterImpl(IRegisteView iView) {
        super(iView);
    }

    @Override
    public void initModel() {
        registerModel = new RegisterModelImpl(mView);
    }

    public void register(RegisterRequest model) {
        // The listener is given the view, as in the other presenters that also build their model
        // with it.
        registerModel.register(model, new TransactionListener(mView) {
            @Override
            public void onSuccess(String ts) {
                super.onSuccess(ts);
                mView.registerCallBack(JsonUtils.deserialize(ts, RegisteResponse.class));
            }

            @Override
            public void onFailure(NetWorkException mError) {
                // mError goes only to the base handler, and registerError receives nothing.
                super.onFailure(mError);
                mView.registerError();
            }
        });
    }


}
