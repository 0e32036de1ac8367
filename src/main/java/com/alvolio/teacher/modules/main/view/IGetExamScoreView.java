/*
 * Callback pair for the exam score request: the parsed response on success, or a bare error.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetExamScoreResponse;

public interface IGetExamScoreView extends IBaseView {
    void getExamScoreCallback(GetExamScoreResponse mResult);
    void getExamScoreError();
}
