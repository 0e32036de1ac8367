/*
 * Callbacks for a screen that loads test results: one receives the parsed list, the other reports
 * a failed load.
 */
package com.alvolio.teacher.modules.performance.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.performance.vo.response.LoadTestResultResponse;

public interface IPerformanceView extends IBaseView {


    void loadTestResultCallback(LoadTestResultResponse response);

    void loadTestResultErrorCallback();
}
