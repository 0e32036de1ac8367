/*
 * LoginPresenterImpl reports here: getLoginCallback gets the parsed LoginResponse, and
 * getLoginError signals failure without details.
 */
package com.alvolio.teacher.modules.login.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.login.vo.LoginResponse;

/**
 * 类描述：登录界面与登录相关接口回调
 */
public interface ILoginView extends IBaseView {

    void getLoginCallback(LoginResponse loginResponse);

    void getLoginError();
}
