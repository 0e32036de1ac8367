/*
 * Fills one tracking-record row with a grade label and five statistics taken straight from a
 * TrackRecordBean.TrackRecord, with no formatting besides the grade lookup.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.TrackRecordBean;
import com.alvolio.teacher.utils.CommonUtils;

/**
 * 追踪记录ViewHolder
 */
public class TrackRecordViewHolder extends BaseViewHolder<TrackRecordBean.TrackRecord> {

    /**
     * These lookups run after the base constructor returns, because Java runs field initializers
     * after super(...).
     */
    TextView tv_item_track_record_grade=$(R.id.tv_item_track_record_grade);
    TextView tv_item_track_record_num=$(R.id.tv_item_track_record_num);
    TextView tv_item_track_record_aver=$(R.id.tv_item_track_record_aver);
    TextView tv_item_track_record_last_aver=$(R.id.tv_item_track_record_last_aver);
    TextView tv_item_track_record_top=$(R.id.tv_item_track_record_top);
    TextView tv_item_track_record_down=$(R.id.tv_item_track_record_down);

    public TrackRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(final TrackRecordBean.TrackRecord data) {
        super.setData(data);
        // grade is an index, and CommonUtils.getGradeByIndex turns it into the shown label.
        tv_item_track_record_grade.setText(CommonUtils.getGradeByIndex(data.grade));
        tv_item_track_record_num.setText(data.num);
        tv_item_track_record_aver.setText(data.avg_score);
        tv_item_track_record_last_aver.setText(data.last_avg_diff);
        tv_item_track_record_top.setText(data.max_score);
        tv_item_track_record_down.setText(data.min_score);
    }
}
