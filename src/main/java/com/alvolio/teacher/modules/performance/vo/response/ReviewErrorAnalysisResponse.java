/*
 * Parsed reply for review error-question analysis. It is a list of per-question entries carrying
 * the submitted and correct answers, the parse, accuracy, time used and a favourite flag.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;

import java.util.ArrayList;


public class ReviewErrorAnalysisResponse extends CallbackBaseResponse {


    public ArrayList<ReviewAnalysis> data;

    /**
     * ReviewAnalysis is an inner, non-static class, so each instance belongs to an enclosing
     * response. Creating one directly needs an outer instance.
     */
    public class ReviewAnalysis{
        public String answer;
        public String question_type;
        public String qid;
        public String review_id;

        public String question_answer;
        public String answer_range;
        public int is_favorite;
        public String id;
        public String upload_answer;
        public String accuracy;
        public String knowledge_article;
        public String answer_parse;
        public String correct;
        public String content;
        public int stype;
        public String used_time;
    }

}
