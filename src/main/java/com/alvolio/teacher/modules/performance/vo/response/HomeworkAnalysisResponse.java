/*
 * Homework analysis reply with exactly the fields and structure of PerformanceAnalysisResponse.
 */
package com.alvolio.teacher.modules.performance.vo.response;


public class HomeworkAnalysisResponse extends PerformanceAnalysisResponse {
}
