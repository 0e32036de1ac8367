/*
 * Callback pair a home screen implements: the parsed home information response, or a no-argument
 * failure call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetHomeInformationResponse;

public interface GetHomeInformationView extends IBaseView{
    void getHomeActivityCallBack(GetHomeInformationResponse mResult);
    void getHomeActivityError();
}
