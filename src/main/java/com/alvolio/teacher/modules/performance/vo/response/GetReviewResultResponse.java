/*
 * Parsed reply for a review result. Its data block holds time used, gold counts, limit flag,
 * accuracy and analysis text, and the reviewed questions.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.performance.beans.ReviewAnanlysisBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;


public class GetReviewResultResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data implements Serializable {


        public String used_time;
        public int is_limit;
        public int mine_gold_num;
        public int add_gold_num;
        public String analytical;
        public String review_accuracy;
        /**
         * Questions grouped under integer keys, each holding a list of beans. LinkedHashMap keeps
         * keys in the order they were inserted.
         */
        public LinkedHashMap<Integer,ArrayList<ReviewAnanlysisBean>> questions;

    }
}
