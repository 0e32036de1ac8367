/*
 * Posts a login request to URLs.LOGIN through the inherited post helper; the model is built
 * without a view and reports only through the callback.
 */
package com.alvolio.teacher.modules.login.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.login.vo.LoginRequest;

/**
 * 类描述：与登录动作相关的接口访问
 */
public class LoginModelImpl extends BaseModel {


    public void login(LoginRequest model, TransactionListener callback) {
        post(URLs.LOGIN, model, callback);
    }
}
