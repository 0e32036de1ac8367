/*
 * Callback pair for the grow-up record request: the parsed response, or a no-argument error call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetGrowUpRecordResponse;

public interface IGetGrowUpRecordView extends IBaseView{
    void getGrowUpRecordCallback(GetGrowUpRecordResponse mResult);
    void getGrowUpRecordError();
}
