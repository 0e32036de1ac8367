/*
 * Holds a cross-class comparison of one exam: exam-wide totals and thresholds, plus a table with
 * one Contract row per class, where the sample ends with an overall-average row. Most figures are
 * strings kept as sent, including percentages with a trailing %, while total_score and the two
 * deviation figures are floats. Contract is a non-static inner class, so rows need an
 * ExamContractBean instance to be created.
 */
package com.alvolio.teacher.modules.main.bean;

import java.util.List;

public class ExamContractBean {

    /**
     * total_score : 600
     * excellent_rate : 60
     * pass_score : 360
     * table : [{"class_name":"高三1班","score_num":"21","total_num":"50","avg_score":"75","max_score":"9","min_score":"321","pass_rate":"30%","lack_num":"10","rlt_std_deviation":100.1,"std_variance":11.1,"excellent_rate":"80%"},{"class_name":"高三2班","score_num":"21","total_num":"50","avg_score":"85","max_score":"9","min_score":"321","pass_rate":"30%","lack_num":"10","rlt_std_deviation":11.1,"std_variance":102.5,"excellent_rate":"60%"},{"class_name":"高三3班","score_num":"21","total_num":"50","avg_score":"80","max_score":"9","min_score":"321","pass_rate":"30%","lack_num":"10","rlt_std_deviation":33.1,"std_variance":33.1,"excellent_rate":"70%"},{"class_name":"高三4班","score_num":"21","total_num":"50","avg_score":"70","max_score":"9","min_score":"321","pass_rate":"30%","lack_num":"10","rlt_std_deviation":22.1,"std_variance":65.7,"excellent_rate":"50%"},{"class_name":"档次总平均","score_num":"21","total_num":"50","avg_score":"50","max_score":"9","min_score":"321","pass_rate":"30%","lack_num":"10","rlt_std_deviation":222.42,"std_variance":211.111,"excellent_rate":"90%"}]
     */
    public float total_score;
    //优秀率
    public String excellent_rate;
    /**
     * Kept as text although total_score is a float, so comparing the two needs parsing first.
     */
    public String pass_score;
    public String grade;
    public int stype;//0 ： 离线考试,1：系统考试
    public List<Contract> table;

    public class Contract{
        /**
         * class_name : 高三1班
         * score_num : 21
         * total_num : 50
         * avg_score : 75
         * max_score : 9
         * min_score : 321
         * pass_rate : 30%
         * lack_num : 10
         * rlt_std_deviation : 100.1
         * std_variance : 11.1
         * excellent_rate : 80%
         */

        public String class_name;
        public String score_num;
        public String total_num;
        public String avg_score;
        public String max_score;
        public String min_score;
        /**
         * Percent strings such as 30% carry the sign, which has to be stripped before numeric
         * parsing.
         */
        public String pass_rate;
        public String lack_num;
        /**
         * Float fields read as 0 when they were never set, unlike the string fields, which stay
         * null.
         */
        public float rlt_std_deviation;
        public float std_variance;
        public String excellent_rate;
        /**
         * Has no key in the sample rows above, so it stays null unless a value is given for it.
         */
        public String color;
    }

}
