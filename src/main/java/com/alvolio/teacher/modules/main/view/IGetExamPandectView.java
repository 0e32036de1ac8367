/*
 * Callback pair for the exam pandect request: the parsed response, or a no-argument failure
 * notice.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetExamPandectResponse;

public interface IGetExamPandectView extends IBaseView {
    void getExamPandectCallback(GetExamPandectResponse mResult);
    void getExamPandectError();
}
