/*
 * Summarises one homework's results: the pass figures, score statistics as text, student counts as
 * ints, and chart slices as PieDataEntity items for a pie chart.
 */
package com.alvolio.teacher.modules.main.bean;

import com.alvolio.teacher.common.views.chartView.entity.PieDataEntity;

import java.util.List;

public class HomeworkPandectBean {

    /**
     * pass_rate : 100%
     * pass_num : 1
     * homeworks_score : 100
     * avg_score : 80
     * max_score : 80
     * min_score : 80
     * student_total : 1
     * grade : 09110
     * done_student_total : 1
     * chart : [{"color":"#1233","percent":"0.5","value":"","name":""}]
     */

    public String pass_rate;
    public int pass_num;
    /**
     * anshi_student and chaoshi_student have no key in the sample above, so they read as 0 unless
     * a value is sent for them.
     */
    public int anshi_student;
    public int chaoshi_student;
    public String homeworks_score;
    public String avg_score;
    public String max_score;
    public String min_score;
    public String grade;
    /**
     * Out of student_total; in the sample both are 1, matching a pass_num of 1 and a pass_rate of
     * 100%.
     */
    public int done_student_total;
    public int student_total;
    public int status;
    public String deadline_time;
    public List<PieDataEntity> chart;
}
