/*
 * Callback pair for the exam contract request: the parsed response, or a no-argument error call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetExamContractResponse;

public interface IGetExamContractView extends IBaseView {
    void getExamContractCallback(GetExamContractResponse mResult);
    void getExamContractError();
}
