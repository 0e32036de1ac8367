/*
 * Summarises a class track record as a total student count, pie chart slices and a table of
 * TrackRecord rows with score statistics per category. This TrackRecord is separate from the inner
 * type of the same name in ClassTrackRecordBean.
 */
package com.alvolio.teacher.modules.main.bean;

import com.alvolio.teacher.common.views.chartView.entity.PieDataEntity;

import java.util.List;

public class TrackRecordBean {
    public int student_num; //总人数

    public List<PieDataEntity> chart; //饼状图

    public List<TrackRecord> table;

    public static class TrackRecord {
        /**
         * grade : 1
         * avg_score : 970.68
         * last_avg_diff : 10.8
         * max_score : 64.3
         * min_score : 44.3
         */

        public String num;//分类
        /**
         * The only int in the row, so a missing grade reads as 0, while the other figures stay
         * text.
         */
        public int grade;//总分
        public String avg_score;//平均分
        public String last_avg_diff;//上次考试平均分差值
        public String max_score;//最高分
        public String min_score;//最低分
    }
}
