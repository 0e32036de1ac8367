/*
 * Posts a registration request to URLs.REGISTER through the inherited post helper, and the outcome
 * comes back only through the supplied TransactionListener.
 */
package com.alvolio.teacher.modules.login.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.login.vo.RegisterRequest;

/**
 * 类描述：注册接口调用
 */
public class RegisterModelImpl extends BaseModel {

    /**
     * Hands the view to BaseModel, as the presenter's initModel does.
     */
    public RegisterModelImpl(IBaseView mView) {
        super(mView);
    }

    public void register(RegisterRequest model, TransactionListener callback) {
        post(URLs.REGISTER, model, callback);
    }
}
