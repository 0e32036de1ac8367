/*
 * Binds one student's growth record row: name, student number, and either the score with its level
 * or a no-data label when the score is empty. The name and student number are set on every bind,
 * and the empty-score branch clears the score text.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.GrowUpRecordBean;
import com.alvolio.teacher.utils.StringUtils;

public class GrowUpRecordViewHolder extends BaseViewHolder<GrowUpRecordBean.GrowUpRecord> {

    TextView tv_item_grow_up_record_name = $(R.id.tv_item_grow_up_record_name);

    TextView tv_item_grow_up_record_nodata = $(R.id.tv_item_grow_up_record_nodata);

    TextView tv_item_grow_up_record_stu_no = $(R.id.tv_item_grow_up_record_stu_no);

    TextView tv_item_grow_up_record_score = $(R.id.tv_item_grow_up_record_score);

    public GrowUpRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(GrowUpRecordBean.GrowUpRecord data) {
        super.setData(data);
        tv_item_grow_up_record_name.setText(data.name);
        if (StringUtils.isEmpty(data.score)) {
            // The score text is cleared here, so a recycled row shows no earlier value.
            tv_item_grow_up_record_score.setText("");
            tv_item_grow_up_record_nodata.setVisibility(View.VISIBLE);
        } else {
            // A non-empty score hides the no-data label and shows score(level). For example, score
            // 92 with level A reads 92(A).
            tv_item_grow_up_record_nodata.setVisibility(View.GONE);
            tv_item_grow_up_record_score.setText(data.score+"("+data.score_level+")");
        }
        tv_item_grow_up_record_stu_no.setText(data.student_no);
    }
}
