/*
 * Declares the homework analysis network calls a presenter can make: overall homework results,
 * weekly results, error-question analysis and all-question analysis. Each takes a request object
 * and a TransactionListener and returns nothing, so every result is delivered through the
 * listener.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

/**
 * Implemented by HomeworkAnalysisModelImpl. The week method here starts with an upper-case letter,
 * and callers must use that exact name.
 */
public interface IHomeworkAnalysisModel {
    /**
     * 作业成绩分析
     *
     * @param homeworkAnalysisRequest
     * @param listener
     */
    void homeworkResultAnalyze(HomeworkAnalysisRequest homeworkAnalysisRequest, TransactionListener listener);


    /**
     * 周考成绩分析
     *
     * @param homeworkAnalysisRequest
     * @param listener
     */

    void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest homeworkAnalysisRequest, TransactionListener listener);

    /**
     * 获取作业错题解析
     *
     * @param homeworkErrorAnalysisRequest
     * @param listener
     */
    void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest, TransactionListener listener);

    /**
     * 获取所有题型解析
     *
     * @param homeworkErrorAnalysisRequest
     * @param listener
     */
    void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest homeworkErrorAnalysisRequest, TransactionListener listener);

}
