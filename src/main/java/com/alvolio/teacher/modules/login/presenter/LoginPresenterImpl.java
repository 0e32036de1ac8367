/*
 * Drives login for an ILoginView. login hands the LoginRequest to LoginModelImpl, and the listener
 * maps the reply to a LoginResponse for getLoginCallback or signals getLoginError on failure. The
 * model is created only in initModel, so login depends on that call having happened.
 */
package com.alvolio.teacher.modules.login.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.login.model.LoginModelImpl;
import com.alvolio.teacher.modules.login.view.ILoginView;
import com.alvolio.teacher.modules.login.vo.LoginRequest;
import com.alvolio.teacher.modules.login.vo.LoginResponse;
import com.alvolio.teacher.utils.JsonUtils;

/**
 * 类描述：登录接口相关的返回在这里
 */
public class LoginPresenterImpl extends BasePresenter<ILoginView> {


    LoginModelImpl loginModel;

    public LoginPresenterImpl(ILoginView iView) {
        super(iView);
    }

    @Override
    public void initModel() {
        loginModel = new LoginModelImpl();
    }


    public void login(LoginRequest loginEvent) {
        // This listener is constructed without the view.
        loginModel.login(loginEvent, new TransactionListener() {
            @Override
            public void onSuccess(String ts) {
                super.onSuccess(ts);
                LoginResponse loginResponse = JsonUtils.deserialize(ts, LoginResponse.class);
                mView.getLoginCallback(loginResponse);

            }

            @Override
            public void onFailure(NetWorkException mError) {
                // The base failure handling runs before the view is told, and the view gets only
                // the call, with no error details.
                super.onFailure(mError);
                mView.getLoginError();
            }
        });
    }
}
