/*
 * Gson-mapped response for an after-class review submission. Its data holds gold counts, accuracy
 * figures and a nested return block with a score and analysis text. The return block and its
 * fields are private, so they are read through getReturnX, getScore and getAnalytical.
 */
package com.alvolio.teacher.modules.practice.vo.response;

import com.google.gson.annotations.SerializedName;
import com.alvolio.teacher.base.CallbackBaseResponse;

/**
 * 课后回顾提交回调
 *
 */
public class ReviewResponse extends CallbackBaseResponse {
    /**
     * data : {"return":{"score":0,"analytical":"状态出错"},"mine_gold_num":"4","add_gold_num":0,"correct":0,"avg_accuracy":72,"pass_accuracy":72,"question_accuracy":3}
     */

    public DataBean data;

    /**
     * Returns null when the JSON has no data key.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields are public and also have accessors, so callers may use either form.
     */
    public static class DataBean {
        /**
         * return : {"score":0,"analytical":"状态出错"}
         * mine_gold_num : 4
         * add_gold_num : 0
         * correct : 0
         * avg_accuracy : 72
         * pass_accuracy : 72
         * question_accuracy : 3
         */

        @SerializedName("return")
        private ReturnBean returnX;
        /**
         * Kept as a String while the other numbers are int; callers must parse it before doing
         * arithmetic.
         */
        public String mine_gold_num;
        public int add_gold_num;
        public int correct;
        /**
         * These int fields stay 0 when their key is missing from the JSON.
         */
        public int avg_accuracy;
        public int pass_accuracy;
        public int question_accuracy;

        public String getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(String mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        public int getAdd_gold_num() {
            return add_gold_num;
        }

        public void setAdd_gold_num(int add_gold_num) {
            this.add_gold_num = add_gold_num;
        }

        public int getAvg_accuracy() {
            return avg_accuracy;
        }

        public void setAvg_accuracy(int avg_accuracy) {
            this.avg_accuracy = avg_accuracy;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }

        public void setPass_accuracy(int pass_accuracy) {
            this.pass_accuracy = pass_accuracy;
        }

        public int getQuestion_accuracy() {
            return question_accuracy;
        }

        public void setQuestion_accuracy(int question_accuracy) {
            this.question_accuracy = question_accuracy;
        }

        /**
         * Exposes the block read from the JSON key return. Because return is a Java keyword, the
         * SerializedName annotation binds it to returnX. It is null when the key is absent.
         */
        public ReturnBean getReturnX() {
            return returnX;
        }

        public void setReturnX(ReturnBean returnX) {
            this.returnX = returnX;
        }

        /**
         * Nested block whose private fields Gson fills directly; code reads them through the
         * getters below.
         */
        public static class ReturnBean {
            /**
             * score : 0
             * analytical : 状态出错
             */

            private int score;
            /**
             * Holds the analysis text; there is no public field, so getAnalytical is the only read
             * path.
             */
            private String analytical;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getAnalytical() {
                return analytical;
            }

            public void setAnalytical(String analytical) {
                this.analytical = analytical;
            }
        }
    }
}
