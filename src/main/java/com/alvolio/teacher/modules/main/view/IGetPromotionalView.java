/*
 * Callback pair for the promotional list request: the parsed response, or a no-argument error
 * call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetPromotionalResponse;

public interface IGetPromotionalView extends IBaseView{
    void getPromotionalCallback(GetPromotionalResponse mResult);
    void getPromotionalError();
}
