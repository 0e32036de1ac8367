/*
 * Connects the forgot-password screen to ForgetModelImpl. forget passes the request to the model,
 * and the listener either deserializes the response into a ForgetPswResponse for forgetCallback or
 * calls forgetError on failure. initModel creates the model with the view, so it must run before
 * forget.
 */
package com.alvolio.teacher.modules.login.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.login.model.ForgetModelImpl;
import com.alvolio.teacher.modules.login.view.ForgetPswView;
import com.alvolio.teacher.modules.login.vo.ForgetPswRequest;
import com.alvolio.teacher.modules.login.vo.ForgetPswResponse;
import com.alvolio.teacher.utils.JsonUtils;

/**
 * 类描述：忘记密码相关请求，接口返回调用在这里
 */
public class ForgetPresenterImpl extends BasePresenter<ForgetPswView> {

    ForgetModelImpl forgetModel;

    public ForgetPresenterImpl(ForgetPswView iView) {
        super(iView);
    }

    @Override
    public void initModel() {
        forgetModel = new ForgetModelImpl(mView);
    }

    public void forget(ForgetPswRequest model) {
        forgetModel.forget(model, new TransactionListener(mView) {
            @Override
            public void onSuccess(String ts) {
                // The base listener sees the raw response first, and only after that does the view
                // get the parsed object.
                super.onSuccess(ts);
                mView.forgetCallback(JsonUtils.deserialize(ts, ForgetPswResponse.class));
            }

            @Override
            public void onFailure(NetWorkException mError) {
                super.onFailure(mError);
                mView.forgetError();
            }
        });
    }


}
