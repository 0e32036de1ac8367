/*
 * Receives ForgetPresenterImpl's results: a parsed ForgetPswResponse on success, or forgetError
 * with no details on failure.
 */
package com.alvolio.teacher.modules.login.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.login.vo.ForgetPswResponse;

/**
 * 类描述：忘记密码页面接口
 */
public interface ForgetPswView extends IBaseView {

    void forgetCallback(ForgetPswResponse response);
    void forgetError();
}
