/*
 * Runs logout for an ILogoutView. initModel creates the model, which is tied to the view. logout
 * then sends the request and passes a parsed LogoutResponse to logoutCallBack on success, or calls
 * logoutError on failure.
 */
package com.alvolio.teacher.modules.personal.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.personal.model.LogoutModelImp;
import com.alvolio.teacher.modules.personal.view.ILogoutView;
import com.alvolio.teacher.modules.personal.vo.LogoutRequest;
import com.alvolio.teacher.modules.personal.vo.LogoutResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class LogoutPresenterImp extends BasePresenter<ILogoutView> {
    public LogoutPresenterImp(ILogoutView view) {
        super(view);
    }

    /**
     * Set by initModel, and logout depends on that call happening first.
     */
    private LogoutModelImp modelImp;

    @Override
    public void initModel() {
        modelImp = new LogoutModelImp(mView);
    }

    public void logout(LogoutRequest requset) {
        modelImp.logout(requset, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                // super.onSuccess runs before parsing, and then the JSON body becomes a
                // LogoutResponse for the view.
                super.onSuccess(data);
                LogoutPresenterImp.this.mView.logoutCallBack(JsonUtils.deserialize(data, LogoutResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                LogoutPresenterImp.this.mView.logoutError();
            }
        });
    }
}
