/*
 * Sends the exam and practice analysis requests for the performance screens. Four of the five
 * methods pass their request object and listener unchanged to the inherited get call with a URL
 * constant. loadPracticeRecord instead builds a one-entry parameter map from the request. The
 * three question-analysis methods all target the same exam error-question URL, and the class holds
 * no state beyond what BaseModel keeps from the view.
 */
package com.alvolio.teacher.modules.performance.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.alvolio.teacher.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:成绩分析 测试 Model 层
 */
public class PerformanceAnalysisModelImpl extends BaseModel implements IPerformanceAnalysisModel {


    public PerformanceAnalysisModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void testResultAnalyze(PerformanceAnalysisRequest performanceAnalysisRequest, TransactionListener listener) {
        get(URLs.mobileTeacherExamResult, performanceAnalysisRequest, listener);
    }

    @Override
    public void loadPracticeRecord(PerformanceAnalysisRequest performanceAnalysisRequest, TransactionListener listener) {
        // Only student_id is sent for the practice record, converted with String.valueOf, and any
        // other field set on the request is dropped. For example, student_id 42 becomes the map
        // entry student_id="42".
        Map<String, String> map = new HashMap<>();
        map.put("student_id", String.valueOf(performanceAnalysisRequest.student_id));
        get(URLs.GETPRACTICERESULT, map, listener);
    }

    @Override
    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest,TransactionListener listener) {
        get(URLs.mobileTeacherExamErrorQuestionAnalyze, practiceErrorQuestionAnalyzeRequest, listener);
    }

    /**
     * Same URL and request type as getPracticeErrorQuestionAnalyze and
     * getSimulationAllQuestionAnalyze, so the three send identical requests for the same request
     * object. What differs is how the presenter parses the reply and which view callback it feeds.
     */
    @Override
    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest,TransactionListener listener) {
        get(URLs.mobileTeacherExamErrorQuestionAnalyze, practiceErrorQuestionAnalyzeRequest, listener);

    }

    @Override
    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest practiceErrorQuestionAnalyzeRequest,TransactionListener listener) {
        get(URLs.mobileTeacherExamErrorQuestionAnalyze, practiceErrorQuestionAnalyzeRequest, listener);
    }
}
