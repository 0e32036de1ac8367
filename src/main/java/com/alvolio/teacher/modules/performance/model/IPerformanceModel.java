/*
 * Declares one call that fetches test results for a LoadTestResultRequest, with the server reply
 * delivered to the given TransactionListener instead of returned.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformanceModel {
    /**
     * 收集测试成绩
     * @param loadTestResultRequest
     * @param listener
     */
    void loadTestResult(LoadTestResultRequest loadTestResultRequest, TransactionListener listener);
}
