/*
 * Submits answer sheets of four kinds through a model created in initModel. Each success is parsed
 * into a typed response and sent to its matching view callback, and each failure goes to a
 * separate error callback. The listeners are built without the view, so only these overrides and
 * the base listener's defaults react to replies.
 */
package com.alvolio.teacher.modules.practice.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.base.BaseRequest;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.model.IScantronModel;
import com.alvolio.teacher.modules.practice.model.ScantronModelImpl;
import com.alvolio.teacher.modules.practice.view.IScantronView;
import com.alvolio.teacher.modules.practice.vo.request.HomeworkRequest;
import com.alvolio.teacher.modules.practice.vo.request.ReviewRequest;
import com.alvolio.teacher.modules.practice.vo.request.WeekHomeworkRequest;
import com.alvolio.teacher.modules.practice.vo.response.HomeworkResponse;
import com.alvolio.teacher.modules.practice.vo.response.PracticeSubmitResponse;
import com.alvolio.teacher.modules.practice.vo.response.ReviewResponse;
import com.alvolio.teacher.utils.JsonUtils;

public class ScantronPresenterImpl extends BasePresenter<IScantronView> implements IScantronPresenter {
    private IScantronModel iScantronModel;

    public ScantronPresenterImpl(IScantronView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // The model stays null until this method runs, so every submit depends on it.
        iScantronModel = new ScantronModelImpl();
    }

    @Override
    public void practiceSubmit(BaseRequest submitRequest) {
        // practiceSubmit is the only success handler here that skips super.onSuccess, so the base
        // listener's default success handling does not run for practice submissions.
        iScantronModel.practiceSubmit(submitRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                // The reply is parsed with readResponse into a fresh PracticeSubmitResponse
                // instance, not with deserialize by class as the other three submits do.
                mView.practiceSubmitCallback(JsonUtils.readResponse(new PracticeSubmitResponse(), data));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.practiceSubmitError();
            }
        });
    }

    @Override
    public void homeworkSubmit(HomeworkRequest homeworkRequest) {
        iScantronModel.homeworkSubmit(homeworkRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Homework and weekly homework both produce a HomeworkResponse, so the view
                // receives the same type from both kinds of submission.
                mView.homeworkSubmitCallback(JsonUtils.deserialize(data, HomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.homeworkSubmitError();
            }
        });
    }

    @Override
    public void reviewSubmit(ReviewRequest reviewRequest) {
        iScantronModel.reviewSubmit(reviewRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.reviewSubmitCallback(JsonUtils.deserialize(data, ReviewResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.reviewSubmitError();
            }
        });
    }

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest homeworkRequest) {
        iScantronModel.weekHomeworkSubmit(homeworkRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Weekly homework is parsed with deserializeWithNull instead of deserialize, which
                // is the only parsing difference from homeworkSubmit.
                mView.weekHomeworkSubmitCallback(JsonUtils.deserializeWithNull(data, HomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Each kind of submission has its own error callback, so the view knows which
                // submit failed without inspecting the exception.
                mView.weekHomeworkSubmitError();
            }
        });
    }
}
