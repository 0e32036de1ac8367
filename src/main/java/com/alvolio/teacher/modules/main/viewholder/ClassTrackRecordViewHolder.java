/*
 * Binds one student's class track record row: name, student number, and either the total score or
 * a no-data label when the total score is empty. Only the score text and the no-data label depend
 * on that check. The name and student number are set on every bind, so a recycled row always shows
 * the new student.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ClassTrackRecordBean;
import com.alvolio.teacher.utils.StringUtils;

public class ClassTrackRecordViewHolder extends BaseViewHolder<ClassTrackRecordBean.TrackRecordBean>{

    TextView tv_item_class_track_record_name = $(R.id.tv_item_class_track_record_name);

    TextView tv_item_class_track_record_nodata = $(R.id.tv_item_class_track_record_nodata);

    TextView tv_item_class_track_record_stu_no = $(R.id.tv_item_class_track_record_stu_no);

    TextView tv_item_class_track_record_stu_score = $(R.id.tv_item_class_track_record_stu_score);

    public ClassTrackRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(ClassTrackRecordBean.TrackRecordBean data) {
        super.setData(data);
        tv_item_class_track_record_name.setText(data.name);
        // On the no-data branch the score text is cleared, so a recycled row does not show an
        // earlier student's score beside the label.
        if(!StringUtils.isEmpty(data.my_total_score)){
            // A non-empty total score hides the no-data label, so the row shows only the score.
            tv_item_class_track_record_nodata.setVisibility(View.GONE);
            tv_item_class_track_record_stu_score.setText(String.valueOf(data.my_total_score));
        }else {
            tv_item_class_track_record_nodata.setVisibility(View.VISIBLE);
            tv_item_class_track_record_stu_score.setText("");
        }
        tv_item_class_track_record_stu_no.setText(data.student_no);
    }
}
