/*
 * Callback pair for the home ads data request: the parsed response, or a bare error notice.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetHomeAdsDataResponse;

public interface IGetHomeAdsDataView extends IBaseView {
    void getHomeAdsDataCallback(GetHomeAdsDataResponse mResult);
    void getHomeAdsDataError();
}
