/*
 * Connects the homework analysis screen to HomeworkAnalysisModelImpl. Each public method forwards
 * its request to the model with an anonymous TransactionListener bound to the view, and that
 * listener turns the reply into a view callback. On success the JSON text is parsed with JsonUtils
 * into the matching response type before the view is called. On failure every method calls the
 * same getHomeworkAnalyzeError hook. initModel must run before any request method, since it
 * creates the model the others use.
 */
package com.alvolio.teacher.modules.performance.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.performance.model.HomeworkAnalysisModelImpl;
import com.alvolio.teacher.modules.performance.model.IHomeworkAnalysisModel;
import com.alvolio.teacher.modules.performance.view.IHomeworkAnalyzeView;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.alvolio.teacher.utils.JsonUtils;

/**
 * Desc:成绩分析 作业 Presenter
 */
public class HomeworkAnalysisPresenterImpl extends BasePresenter<IHomeworkAnalyzeView> implements IHomeworkAnalysisPresenter {


    /**
     * Null until initModel assigns it; a request method called earlier throws NullPointerException
     * on this field.
     */
    private IHomeworkAnalysisModel iHomeworkAnalysisModel;

    public HomeworkAnalysisPresenterImpl(IHomeworkAnalyzeView view) {
        super(view);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest homeworkAnalysisRequest) {
        // The listener is given mView, sharing the view with the base TransactionListener. The
        // overrides below add the screen-specific handling on top of the base handling.
        iHomeworkAnalysisModel.homeworkResultAnalyze(homeworkAnalysisRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base handling runs first, and then the parsed HomeworkAnalysisResponse goes
                // to the view. Dropping this super call would skip whatever the base listener does
                // on success.
                super.onSuccess(result);
                mView.homeworkResultAnalyzeCallback(JsonUtils.deserialize(result, HomeworkAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // All four homework requests report failure through this one hook without passing
                // the exception, so the view cannot tell which request failed.
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest homeworkAnalysisRequest) {
        iHomeworkAnalysisModel.WeekHomeworkResultAnalyze(homeworkAnalysisRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The same JSON text is parsed twice, once as HomeworkAllAnalysisResponse and once
                // as WeekHomeWorkAnalysisResponse.Data, both with the deserializeWithNull variant.
                // The view receives both objects in one callback.
                mView.weekHomeworkResultAnalyzeCallback(JsonUtils.deserializeWithNull(result, HomeworkAllAnalysisResponse.class),
                        JsonUtils.deserializeWithNull(result, WeekHomeWorkAnalysisResponse.Data.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest) {
        iHomeworkAnalysisModel.getHomeworkErrorQuestionAnalyze(homeworkErrorAnalysisRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getHomeworkErrorQuestionAnalyzeCallback(JsonUtils.deserialize(result, HomeworkErrorAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest) {
        iHomeworkAnalysisModel.getHomeworkAllQuestionAnalyze(homeworkErrorAnalysisRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Parses into HomeworkAllAnalysisResponse, whereas the error-question method
                // parses its reply as HomeworkErrorAnalysisResponse, though the model sends both
                // requests to the same URL.
                mView.getHomeworkAllQuestionAnalyzeCallback(JsonUtils.deserialize(result, HomeworkAllAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void initModel() {
        // The model gets the same view, which it passes to BaseModel through its constructor.
        iHomeworkAnalysisModel = new HomeworkAnalysisModelImpl(mView);
    }
}
