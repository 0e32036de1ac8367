/*
 * Homework error-question reply, reusing the practice error-question list shape unchanged.
 */
package com.alvolio.teacher.modules.performance.vo.response;


public class HomeworkErrorAnalysisResponse extends PracticeErrorQuestionAnalyzeResponse {

}
