/*
 * Parsed reply holding a list of practice performance entries. The two-argument constructor lets
 * code build one locally without a network reply.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.performance.beans.PracticePerformanceBean;

import java.util.List;


public class LoadTestResultResponse extends CallbackBaseResponse {
    public List<PracticePerformanceBean> data;

    public LoadTestResultResponse(int code, List<PracticePerformanceBean> data) {
        // Passes a fixed message and the given code up to the base response.
        super("加载成功",code);
        this.data = data;
    }

    public LoadTestResultResponse() {
    }
}
