/*
 * Callbacks a performance-analysis screen implements: one shared error hook and one method for
 * each result kind. These cover test results, simulation and practice question lists, and practice
 * records.
 */
package com.alvolio.teacher.modules.performance.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.alvolio.teacher.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;


public interface IPerformanceAnalysisView extends IBaseView {
    void getPerformanceAnalysisError();

    void testResultAnalyzeCallback(PerformanceAnalysisResponse response);

    void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response);

    void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response);

    /**
     * Uses the same response type as the error-question callback, so both practice lists arrive in
     * one shape.
     */
    void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response);

    void loadPracticeRecordCallback(LoadPracticeRecordResponse response);
}
