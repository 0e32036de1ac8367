/*
 * Handles two requests for an IYzmView. getYzm and check each forward their request to
 * YzmModelImpl and report back through a listener created with the view. Successful replies are
 * parsed by LoginJsonUtils rather than the generic JsonUtils and go to getYzmCallback or
 * checkYzmCallback, while failures go to getYzmError or checkYzmError. iYzmModel exists only after
 * initModel, so both calls need initModel to have run first.
 */
package com.alvolio.teacher.modules.login.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.login.LoginJsonUtils;
import com.alvolio.teacher.modules.login.model.YzmModelImpl;
import com.alvolio.teacher.modules.login.view.IYzmView;
import com.alvolio.teacher.modules.login.vo.CheckYzmRequest;
import com.alvolio.teacher.modules.login.vo.GetYzmRequest;
import com.alvolio.teacher.modules.login.vo.GetYzmResponse;

/**
 * 类描述：验证码获取，验证
 */
public class YzmPresenterImpl extends BasePresenter<IYzmView> {

    YzmModelImpl iYzmModel;

    public YzmPresenterImpl(IYzmView iView) {
        super(iView);
    }

    @Override
    public void initModel() {
        iYzmModel = new YzmModelImpl(mView);
    }

    public void getYzm(GetYzmRequest getYzmRequest) {

        // The base listener handles the raw string before LoginJsonUtils turns it into a
        // GetYzmResponse for the view.
        iYzmModel.getYzm(getYzmRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String ts) {
                super.onSuccess(ts);
                GetYzmResponse getYzmResponse = LoginJsonUtils.readGetYzmResponse(ts);
                mView.getYzmCallback(getYzmResponse);
            }

            @Override
            public void onFailure(NetWorkException mError) {
                super.onFailure(mError);
                mView.getYzmError();
            }
        });
    }

    public void check(CheckYzmRequest checkYzmRequest) {
        // Follows the same pattern as getYzm but uses its own parser and view callbacks, so the
        // view can tell the two replies apart.
        iYzmModel.check(checkYzmRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String ts) {
                super.onSuccess(ts);
                mView.checkYzmCallback(LoginJsonUtils.readCheckYzmResponse(ts));
            }

            @Override
            public void onFailure(NetWorkException mError) {
                super.onFailure(mError);
                mView.checkYzmError();
            }
        });
    }

}
