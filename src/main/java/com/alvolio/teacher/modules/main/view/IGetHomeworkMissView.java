/*
 * Callback pair for the homework miss request: the parsed response, or a no-argument error call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkMissResponse;

public interface IGetHomeworkMissView extends IBaseView {
    void getHomeworkMissCallback(GetHomeworkMissResponse mResult);
    void getHomeworkMissError();
}
