/*
 * Callback pair for the exam miss request: the parsed response, or a bare error call without
 * details.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetExamMissResponse;

public interface IGetExamMissView extends IBaseView {
    void getExamMissCallback(GetExamMissResponse mResult);
    void getExamMissError();
}
