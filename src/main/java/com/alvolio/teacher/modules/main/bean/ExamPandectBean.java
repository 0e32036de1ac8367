/*
 * Summarises one exam: Pandect carries the headline figures, pass_score the threshold, and data
 * the pie slices as PieDataEntity items. In the sample, the slices are named as at-or-above and
 * below 360, and their values 3 and 27 add up to the student_total of 30.
 */
package com.alvolio.teacher.modules.main.bean;

import com.alvolio.teacher.common.views.chartView.entity.PieDataEntity;

import java.util.List;

public class ExamPandectBean {

    /**
     * show_arr : {"exam_score":"600","avg_score":"375","max_score":"475","min_score":"201","pass_rate":"70%","pass_num":"27","student_total":"30"}
     * pass_score : 360
     * data : [{"color":"#ff00ff","name":"大于等于360","percent":"45","value":"3"},{"color":"#ff0000","name":"小于360","percent":"0.27","value":"27"}]
     */

    public Pandect show_arr;
    public String pass_score;
    public List<PieDataEntity> data;
    public class Pandect{

        /**
         * exam_score : 600
         * avg_score : 375
         * max_score : 475
         * min_score : 201
         * pass_rate : 70%
         * pass_num : 27
         * student_total : 30
         */

        public String exam_score;
        public String avg_score;
        public String max_score;
        public String min_score;
        public String pass_rate;
        /**
         * Counts are int, so counts that were never set read as 0, while the score figures above
         * stay null.
         */
        public int pass_num;
        public int student_total;
    }
}
