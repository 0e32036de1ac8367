/*
 * Callback pair for the attendance info request: the parsed response on success, or a no-argument
 * error call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoResponse;

/**
 * Description: 点签详情
 */
public interface GetAttendanceInfoView  extends IBaseView{
    void getAttendaceInfoCallBack(GetActivityAttendanceInfoResponse mResult);
    void getAttendaceInfoError();
}
