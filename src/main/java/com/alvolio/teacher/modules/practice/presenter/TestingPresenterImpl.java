/*
 * Runs question actions for a testing screen: adding or removing a collection, deleting an error
 * question, fetching a single test result and uploading a file with progress. Each call forwards
 * to a model created in initModel and passes the parsed reply to a dedicated view callback. Upload
 * progress goes to the caller's UIProgressListener, while the result and errors come back through
 * a listener that carries an int tag.
 */
package com.alvolio.teacher.modules.practice.presenter;

import cn.edu.lanmerex.coreprogress.listener.impl.UIProgressListener;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.model.ITestingModel;
import com.alvolio.teacher.modules.practice.model.TestingModelImpl;
import com.alvolio.teacher.modules.practice.view.ITestingView;
import com.alvolio.teacher.modules.practice.vo.request.CollectionRequest;
import com.alvolio.teacher.modules.practice.vo.request.DelErrorQuestionRequest;
import com.alvolio.teacher.modules.practice.vo.request.SingleTestResultRequest;
import com.alvolio.teacher.modules.practice.vo.response.CollectionResponse;
import com.alvolio.teacher.modules.practice.vo.response.DelErrorQuestionResponse;
import com.alvolio.teacher.modules.practice.vo.response.SingleTestResultResponse;
import com.alvolio.teacher.modules.practice.vo.response.UploadPhotoResponse;
import com.alvolio.teacher.utils.JsonUtils;

import java.io.File;

public class TestingPresenterImpl extends BasePresenter<ITestingView> implements ITestingPresenter {
    public TestingPresenterImpl(ITestingView view) {
        super(view);
    }

    /**
     * Declared after the constructor and set only in initModel, so it is null until initModel
     * runs.
     */
    private ITestingModel iTestingModel;

    @Override
    public void questionCollection(CollectionRequest collectionRequest) {
        // Collection listeners are built without the view, unlike delErrorQuestion and
        // singleTestResult, which pass it in.
        iTestingModel.questionCollection(collectionRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Both collection calls parse their reply with readResponse into a fresh
                // CollectionResponse and differ only in the model call and the view callback.
                mView.questionCollectionCallback(JsonUtils.readResponse(new CollectionResponse(), data));
            }
        });
    }

    @Override
    public void questionCancelCollecction(CollectionRequest collectionRequest) {
        iTestingModel.questionCancelCollecction(collectionRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.questionCancleCollectionCallback(JsonUtils.readResponse(new CollectionResponse(), data));
            }
        });
    }

    @Override
    public void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest) {
        // The listener is given the view, so the base listener can act on the view for this call
        // as well as the override.
        iTestingModel.delErrorQuestion(delErrorQuestionRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.delErrorQuestionCallback(JsonUtils.readResponse(new DelErrorQuestionResponse(), data));
            }
        });
    }

    @Override
    public void singleTestResult(SingleTestResultRequest singleTestResultRequest) {
        iTestingModel.singleTestResult(singleTestResultRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The reply is deserialized by class into a SingleTestResultResponse, unlike the
                // collection and delete calls, which fill a new instance with readResponse.
                mView.singleTestResultCallback(JsonUtils.deserialize(data, SingleTestResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // This onFailure skips super.onFailure, so the base listener's failure handling
                // does not run, and only singleTestResultError tells the view about the failure.
                mView.singleTestResultError();
            }
        });
    }

    @Override
    public void lastUpload(File file, UIProgressListener listener, int index) {
        // The index argument is sent as the tag, and that value comes back to the callbacks below.
        iTestingModel.uploadWithTag(file, listener, new TransactionListener() {
            @Override
            public void onSuccess(String data, Object tag) {
                super.onSuccess(data, tag);
                // The tag handed to the view is the one the model returns, which is index.
                mView.lastUpload(JsonUtils.deserialize(data, UploadPhotoResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag) {
                super.onFailure(e, tag);
                // Errors carry the same tag as successes, so the view can tell which upload
                // failed.
                mView.lastUploadErrorCallback(tag);
            }
        }, index);
    }

    @Override
    public void initModel() {
        // Must run before any of the question methods, because each one dereferences
        // iTestingModel.
        iTestingModel = new TestingModelImpl();
    }
}
