/*
 * Declares the homework analysis actions a screen can start: overall and weekly homework results,
 * plus error-question and all-question analysis. Methods take only a request and return nothing.
 * Results come back through the view callbacks that HomeworkAnalysisPresenterImpl calls.
 */
package com.alvolio.teacher.modules.performance.presenter;

import com.alvolio.teacher.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

/**
 * Unlike the model interface, the week method here starts with a lower-case letter, and no
 * listener parameter appears because the implementation supplies it.
 */
public interface IHomeworkAnalysisPresenter {
    /**
     * 作业成绩分析
     *
     * @param homeworkAnalysisRequest
     */
    void homeworkResultAnalyze(HomeworkAnalysisRequest homeworkAnalysisRequest);
    /**
     * 周考成绩分析
     *
     * @param homeworkAnalysisRequest
     */
    void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest homeworkAnalysisRequest);
    /**
     * 获取作业错题解析

     * @param homeworkErrorAnalysisRequest
     */
    void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest);
    /**
     * 获取作业所有题型解析
     * @param homeworkErrorAnalysisRequest
     */
    void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest);
    
}
