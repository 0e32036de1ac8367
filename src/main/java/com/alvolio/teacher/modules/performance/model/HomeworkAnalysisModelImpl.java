/*
 * Sends the four homework analysis requests to the server. Each method hands its request object
 * and the caller's listener to the inherited get call with a fixed URL constant, and the reply
 * reaches the listener rather than a return value. The view given to the constructor goes to
 * BaseModel, and no state is kept here.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

/**
 * Desc:成绩分析 作业 Model 层
 */
public class HomeworkAnalysisModelImpl extends BaseModel implements IHomeworkAnalysisModel {


    /**
     * The view is passed straight to BaseModel; this class keeps no field of its own.
     */
    public HomeworkAnalysisModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest homeworkAnalysisRequest, TransactionListener listener) {
        get(URLs.GETHOMEWORKRESULTINFO, homeworkAnalysisRequest, listener);
    }

    @Override
    public void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest homeworkAnalysisRequest, TransactionListener listener) {
        get(URLs.GETWEEKHOMEWORKRESULTINFO, homeworkAnalysisRequest, listener);
    }

    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest, TransactionListener listener) {
        get(URLs.HOMEWORKERRORQUESTIONANALYZE, homeworkErrorAnalysisRequest, listener);
    }

    /**
     * Uses the same URL constant and request type as getHomeworkErrorQuestionAnalyze, so the two
     * calls send identical requests when given the same request object.
     */
    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest, TransactionListener listener) {
        get(URLs.HOMEWORKERRORQUESTIONANALYZE, homeworkErrorAnalysisRequest, listener);
    }
}
