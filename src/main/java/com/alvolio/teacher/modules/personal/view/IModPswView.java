/*
 * The callbacks ModPswPresenterImp uses: modPswCallBack with the parsed response, and modPswError
 * on a network failure.
 */
package com.alvolio.teacher.modules.personal.view;

import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.base.IBaseView;

public interface IModPswView extends IBaseView{
    void modPswCallBack(BaseResponse response);
    void modPswError();
}
