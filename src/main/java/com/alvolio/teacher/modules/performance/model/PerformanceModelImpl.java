/*
 * Fetches test results by passing the request and listener to the inherited get call with the test
 * result URL constant.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.performance.vo.request.LoadTestResultRequest;

/**
 * Built with the default constructor, so no view reaches BaseModel from here, unlike the other
 * model classes.
 */
public class PerformanceModelImpl extends BaseModel implements IPerformanceModel {
    @Override
    public void loadTestResult(LoadTestResultRequest loadTestResultRequest, TransactionListener listener) {
        get(URLs.GETTESTRESULT,loadTestResultRequest,listener);
    }
}
