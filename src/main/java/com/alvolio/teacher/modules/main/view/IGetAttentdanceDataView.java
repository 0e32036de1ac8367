/*
 * Callback pair for the attentdance data request: the parsed response, or a no-argument error
 * notice.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetAttentdanceResponse;

public interface IGetAttentdanceDataView extends IBaseView {
    void getAttentdanceCallback(GetAttentdanceResponse mResult);
    void getAttentdanceError();

}
