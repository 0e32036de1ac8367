/*
 * Response with one DataBean per class holding mock exam or review statistics; the snake_case
 * fields match the keys listed on data, and they are exposed only through getters.
 */
package com.alvolio.teacher.modules.particulars.vo;

import com.alvolio.teacher.base.BaseResponse;

import java.util.List;

/**
 * 各班自学模考 / 复习统计，每个班一个 DataBean。
 */
public class ReviewClassResponse extends BaseResponse {

    /**
     * room_id       班级id
     * grade         班级名称
     * student_num   班级人数
     * exam_num      模考（复习）次数
     * exam_rate     人均频率
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String room_id;
        private String grade;
        private int student_num;
        private int exam_num;
        /**
         * exam_rate is a String while the two counts are ints, so callers show the rate as it is
         * held rather than deriving it from exam_num divided by student_num.
         */
        private String exam_rate;

        public String getRoom_id() {
            return room_id;
        }

        public String getGrade() {
            return grade;
        }

        public int getStudent_num() {
            return student_num;
        }

        public int getExam_num() {
            return exam_num;
        }

        public String getExam_rate() {
            return exam_rate;
        }
    }
}
