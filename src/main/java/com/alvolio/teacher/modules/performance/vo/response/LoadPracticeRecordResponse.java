/*
 * Response for a practice record's score analysis: data holds the time used, the accuracy, an
 * analysis text, and the questions grouped under an integer question type.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 练习记录的成绩分析；questions 按题型分组，保持服务器给出的顺序。
 */
public class LoadPracticeRecordResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data {
        public String used_time;
        public String practice_accuracy;
        public String analytical;
        public LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;
    }
}
