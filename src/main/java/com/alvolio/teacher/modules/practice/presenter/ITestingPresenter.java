/*
 * Declares the question actions a testing screen can request: adding or removing a collection,
 * deleting an error question, fetching a single test result and uploading a file.
 */
package com.alvolio.teacher.modules.practice.presenter;

import cn.edu.lanmerex.coreprogress.listener.impl.UIProgressListener;

import com.alvolio.teacher.modules.practice.vo.request.CollectionRequest;
import com.alvolio.teacher.modules.practice.vo.request.DelErrorQuestionRequest;
import com.alvolio.teacher.modules.practice.vo.request.SingleTestResultRequest;

import java.io.File;

public interface ITestingPresenter{
    void questionCollection(CollectionRequest collectionRequest);
    void questionCancelCollecction(CollectionRequest collectionRequest);
    void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest);
    void singleTestResult(SingleTestResultRequest singleTestResultRequest);
    /**
     * The int tag travels with the upload and is handed back to the view with its result or error.
     */
    void lastUpload(File file, UIProgressListener listener, int tag);
}
