/*
 * Connects the exam and practice analysis screen to PerformanceAnalysisModelImpl. Each public
 * method passes its request to the model along with an anonymous TransactionListener built on the
 * view. On success that listener runs the base handling, parses the JSON text with JsonUtils into
 * a response class and hands it to a view callback. On failure it runs the base handling and calls
 * getPerformanceAnalysisError. initModel creates the model and must run before any request method.
 */
package com.alvolio.teacher.modules.performance.presenter;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.performance.model.IPerformanceAnalysisModel;
import com.alvolio.teacher.modules.performance.model.PerformanceAnalysisModelImpl;
import com.alvolio.teacher.modules.performance.view.IPerformanceAnalysisView;
import com.alvolio.teacher.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.alvolio.teacher.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.alvolio.teacher.utils.JsonUtils;

/**
 * Desc:成绩分析 考试 Presenter
 */
public class PerformanceAnalysisPresenterImpl extends BasePresenter<IPerformanceAnalysisView> implements IPerformanceAnalysisPresenter {


    /**
     * Assigned only in initModel; until then each request method dereferences null.
     */
    private IPerformanceAnalysisModel iPerformanceAnalysisModel;

    public PerformanceAnalysisPresenterImpl(IPerformanceAnalysisView view) {
        super(view);
    }

    @Override
    public void testResultAnalyze(PerformanceAnalysisRequest performanceAnalysisRequest) {
        // Exam results send the request object as is, while loadPracticeRecord below relies on the
        // model to send only student_id from the same request type.
        iPerformanceAnalysisModel.testResultAnalyze(performanceAnalysisRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // Every listener here calls super.onSuccess before the view callback, so the base
                // success handling runs before the parsed result reaches the view.
                super.onSuccess(result);
                mView.testResultAnalyzeCallback(JsonUtils.deserialize(result, PerformanceAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The exception is not passed on. All five requests share this one error hook, so
                // the view gets no detail on which call failed or why.
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void loadPracticeRecord(PerformanceAnalysisRequest performanceAnalysisRequest) {
        iPerformanceAnalysisModel.loadPracticeRecord(performanceAnalysisRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The practice record reply is parsed as LoadPracticeRecordResponse. Whatever else
                // the request holds, the model sent only student_id to the server.
                mView.loadPracticeRecordCallback(JsonUtils.deserialize(result, LoadPracticeRecordResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest) {
        iPerformanceAnalysisModel.getPracticeErrorQuestionAnalyze(practiceErrorQuestionAnalyzeRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Error-question and all-question practice replies are both parsed as
                // PracticeErrorQuestionAnalyzeResponse and differ only in which view callback
                // receives them.
                mView.getPracticeErrorQuestionAnalyzeCallback(JsonUtils.deserialize(result, PracticeErrorQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest) {
        iPerformanceAnalysisModel.getPracticeAllQuestionAnalyze(practiceErrorQuestionAnalyzeRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Same response class as the error-question method; the view tells the two results
                // apart only by this separate callback.
                mView.getPracticeAllQuestionAnalyzeCallback(JsonUtils.deserialize(result, PracticeErrorQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();

            }
        });
    }

    @Override
    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest) {
        iPerformanceAnalysisModel.getSimulationAllQuestionAnalyze(practiceErrorQuestionAnalyzeRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The simulation reply uses its own class, SimulationAllQuestionAnalyzeResponse,
                // even though the model sends it to the same URL as the two practice analysis
                // calls.
                mView.getSimulationAllQuestionAnalyzeCallback(JsonUtils.deserialize(result, SimulationAllQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void initModel() {
        // The same view is handed to the model, which passes it on to BaseModel.
        iPerformanceAnalysisModel = new PerformanceAnalysisModelImpl(mView);
    }
}
