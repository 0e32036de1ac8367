/*
 * Performs question actions by calling the inherited get helper with a fixed URLs endpoint per
 * action and the caller's request bean. It sends files through the inherited upload helper to
 * URLs.UPLOAD.
 */
package com.alvolio.teacher.modules.practice.model;

import cn.edu.lanmerex.coreprogress.listener.impl.UIProgressListener;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.practice.vo.request.CollectionRequest;
import com.alvolio.teacher.modules.practice.vo.request.DelErrorQuestionRequest;
import com.alvolio.teacher.modules.practice.vo.request.SingleTestResultRequest;

import java.io.File;

public class TestingModelImpl extends BaseModel implements ITestingModel {
    @Override
    public void questionCollection(CollectionRequest bean, TransactionListener listener) {
        get(URLs.QUESTIONCOLLECTION, bean, listener);
    }

    /**
     * Takes the same CollectionRequest type as questionCollection, and only the endpoint differs,
     * so one request object can serve both collect and cancel.
     */
    @Override
    public void questionCancelCollecction(CollectionRequest bean, TransactionListener listener) {
        get(URLs.DELQUESTIONCOLLECTION, bean, listener);
    }

    @Override
    public void delErrorQuestion(DelErrorQuestionRequest bean, TransactionListener listener) {
        get(URLs.DELERRORQUESTION, bean, listener);
    }

    @Override
    public void singleTestResult(SingleTestResultRequest request, TransactionListener listener) {
        get(URLs.SINGLETESTRESULT, request, listener);
    }

    @Override
    public void uploadWithTag(File file, UIProgressListener uiProgressListener, TransactionListener listener, int tag) {
        // Puts the URL after the file for the helper and passes the progress listener, result
        // listener and int tag through unchanged.
        upload(file, URLs.UPLOAD, uiProgressListener, listener, tag);
    }
}
