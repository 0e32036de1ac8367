/*
 * Declares one action that starts loading test results for a LoadTestResultRequest, with no return
 * value and no listener parameter.
 */
package com.alvolio.teacher.modules.performance.presenter;

import com.alvolio.teacher.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformancePresenter {
    /**
     * 收集测试成绩
     * @param loadTestResultRequest
     */
    void loadTestResult(LoadTestResultRequest loadTestResultRequest);
}
