/*
 * Callback pair for the information message request: the parsed response arrives on success,
 * otherwise the error method.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetInformationMessageResponse;

public interface GetInformationMessageView extends IBaseView{
    void getInfoMessageCallBack(GetInformationMessageResponse mResult);
    void getInfoMessageError();
}
