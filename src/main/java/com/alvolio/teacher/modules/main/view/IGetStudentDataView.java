/*
 * Callback pair for the student data request: the parsed response, or a bare error notice.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetStudentResponse;

public interface IGetStudentDataView extends IBaseView {
    void getStudentDataCallback(GetStudentResponse mResult);
    void getStudentDataError();
}
