/*
 * GetTrackRecordPresenterImpl calls getTrackRecordCallback with the parsed response on success and
 * getTrackRecordError on failure.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetTrackRecordResponse;

public interface IGetTrackRecordView extends IBaseView{
    void getTrackRecordCallback(GetTrackRecordResponse mResult);
    void getTrackRecordError();

}
