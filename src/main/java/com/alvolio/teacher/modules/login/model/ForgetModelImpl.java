/*
 * Submits a forgot-password request to URLs.FORGET through the inherited post helper, and the
 * outcome comes back only through the supplied TransactionListener.
 */
package com.alvolio.teacher.modules.login.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.login.vo.ForgetPswRequest;

/**
 * 类描述：忘记密码接口调用
 */
public class ForgetModelImpl extends BaseModel {

    /**
     * Hands the view to BaseModel.
     */
    public ForgetModelImpl(IBaseView mView) {
        super(mView);
    }

    public void forget(ForgetPswRequest model, TransactionListener callback) {
        post(URLs.FORGET, model, callback);
    }

}
