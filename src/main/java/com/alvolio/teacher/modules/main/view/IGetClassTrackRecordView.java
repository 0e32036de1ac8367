/*
 * Callback pair for the class track record request: the parsed response on success, or a bare
 * failure call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetClassTrackRecordResponse;

public interface IGetClassTrackRecordView extends IBaseView {
    void getClassTrackRecordCallback(GetClassTrackRecordResponse mResult);
    void getClassTrackRecordError();
}
