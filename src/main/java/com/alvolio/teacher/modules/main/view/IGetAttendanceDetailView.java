/*
 * Callback pair for the attendance detail request: the parsed detail response, or an error call
 * with no details.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetAttendanceDetailResponse;

public interface IGetAttendanceDetailView extends IBaseView{
    void getAttendanceDetailCallback(GetAttendanceDetailResponse mResult);
    void getAttendanceDetailError();
}
