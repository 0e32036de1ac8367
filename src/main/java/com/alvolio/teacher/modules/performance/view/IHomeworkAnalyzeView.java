/*
 * Callbacks a homework-analysis screen implements to receive results: one shared error hook and
 * one method per response kind. The weekly variant is the only one that receives two payloads at
 * once.
 */
package com.alvolio.teacher.modules.performance.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;


public interface IHomeworkAnalyzeView extends IBaseView {
    void getHomeworkAnalyzeError();

    void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse response);

    void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse response);

    void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse response);

    /**
     * Takes the nested Data block of the weekly response, not the whole response, alongside the
     * full all-question response.
     */
    void weekHomeworkResultAnalyzeCallback(final HomeworkAllAnalysisResponse homeworkAllAnalysisResponse, WeekHomeWorkAnalysisResponse.Data weekHomeworkAnalysisResponse);
}
