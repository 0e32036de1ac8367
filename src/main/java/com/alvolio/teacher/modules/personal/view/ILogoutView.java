/*
 * The callbacks LogoutPresenterImp uses: logoutCallBack with the parsed response on success, and
 * logoutError on a network failure.
 */
package com.alvolio.teacher.modules.personal.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.personal.vo.LogoutResponse;

public interface ILogoutView extends IBaseView{
    void logoutCallBack(LogoutResponse response);
    void logoutError();
}
