/*
 * Declares the exam and classroom-practice analysis actions: exam results, the practice record,
 * and error-question and all-question analysis for practice and simulated tests. Each takes only a
 * request and returns nothing. It mirrors IPerformanceAnalysisModel without the listener
 * parameter, since the implementing presenter supplies the listener and passes results to the
 * view.
 */
package com.alvolio.teacher.modules.performance.presenter;

import com.alvolio.teacher.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

/**
 * PerformanceAnalysisPresenterImpl implements this and reports every outcome through
 * IPerformanceAnalysisView.
 */
public interface IPerformanceAnalysisPresenter {

    /**
     * 考试成绩分析
     *
     * @param performanceAnalysisRequest
     */
    void testResultAnalyze(PerformanceAnalysisRequest performanceAnalysisRequest);

    /**
     * 课堂检测
     *
     * @param performanceAnalysisRequest
     */
    void loadPracticeRecord(PerformanceAnalysisRequest performanceAnalysisRequest);

    /**
     * 课堂检测，模拟测试错题解析
     *
     * @param practiceErrorQuestionAnalyzeRequest
     */
    void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest);

    /**
     * 课堂检测，所有题型解析
     *
     * @param practiceErrorQuestionAnalyzeRequest
     */
    void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest);

    /**
     * 模拟测试，所有题型解析
     *
     * @param practiceErrorQuestionAnalyzeRequest
     */
    void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest);
}
