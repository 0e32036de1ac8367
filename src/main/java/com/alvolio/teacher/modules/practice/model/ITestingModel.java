/*
 * Declares question actions: collecting a question, cancelling that collection, deleting an error
 * question and fetching a single test result. It also declares a file upload that reports progress
 * to a UIProgressListener and its outcome to a TransactionListener.
 */
package com.alvolio.teacher.modules.practice.model;

import cn.edu.lanmerex.coreprogress.listener.impl.UIProgressListener;

import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.vo.request.CollectionRequest;
import com.alvolio.teacher.modules.practice.vo.request.DelErrorQuestionRequest;
import com.alvolio.teacher.modules.practice.vo.request.SingleTestResultRequest;

import java.io.File;

public interface ITestingModel {
    void questionCollection(CollectionRequest bean, TransactionListener listener);
    void questionCancelCollecction(CollectionRequest bean, TransactionListener listener);
    void delErrorQuestion(DelErrorQuestionRequest bean, TransactionListener listener);

    void singleTestResult(SingleTestResultRequest request, TransactionListener listener);

    void uploadWithTag(File file, UIProgressListener uiProgressListener, TransactionListener listener, int tag);
}
