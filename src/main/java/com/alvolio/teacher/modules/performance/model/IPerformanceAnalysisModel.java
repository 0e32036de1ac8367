/*
 * Declares the exam and classroom-practice analysis calls: exam result analysis, the practice
 * record, and error-question and all-question analysis for practice and simulated tests. Every
 * method takes a request plus a TransactionListener and returns nothing, leaving the reply to the
 * listener. The first two take PerformanceAnalysisRequest and the other three take
 * PracticeErrorQuestionAnalyzeRequest.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

/**
 * PerformanceAnalysisModelImpl implements this. Its three question-analysis methods take the same
 * request type, so a caller picks among them by method, not by argument.
 */
public interface IPerformanceAnalysisModel {
    /**
     * 考试成绩分析
     *
     * @param performanceAnalysisRequest
     * @param listener
     */
    void testResultAnalyze(PerformanceAnalysisRequest performanceAnalysisRequest, TransactionListener listener);

    /**
     * 课堂检测
     *
     * @param performanceAnalysisRequest
     * @param listener
     */
    void loadPracticeRecord(PerformanceAnalysisRequest performanceAnalysisRequest, TransactionListener listener);

    /**
     * 课堂检测，模拟测试错题解析
     *
     * @param practiceErrorQuestionAnalyzeRequest
     * @param listener
     */
    void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest, TransactionListener listener);

    /**
     * 课堂检测，所有题型解析
     *
     * @param practiceErrorQuestionAnalyzeRequest
     * @param listener
     */
    void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest, TransactionListener listener);

    /**
     * 模拟测试，所有题型解析
     *
     * @param practiceErrorQuestionAnalyzeRequest
     * @param listener
     */
    void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest, TransactionListener listener);
}
