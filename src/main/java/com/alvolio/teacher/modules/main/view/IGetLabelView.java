/*
 * Callback pair for the label request: a GrowLabelResponse, or a no-argument error call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GrowLabelResponse;

public interface IGetLabelView extends IBaseView{
    void getLabelCallBack(GrowLabelResponse mResult);
    void getLabelError();
}
