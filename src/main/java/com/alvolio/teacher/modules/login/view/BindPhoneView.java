/*
 * Holds the callbacks BindPhonePresenterImpl uses: the parsed response on success, or a bare error
 * signal.
 */
package com.alvolio.teacher.modules.login.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.login.vo.BindPhoneResponse;

public interface BindPhoneView extends IBaseView {
    void bindPhoneCallback(BindPhoneResponse response);
    void bindPhoneError();
}
