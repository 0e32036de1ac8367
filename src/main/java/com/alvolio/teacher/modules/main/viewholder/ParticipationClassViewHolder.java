/*
 * Binds one class's attendance for an activity into a list row. The row shows the class name,
 * three head counts each behind a fixed label, and a donut ring driven by the rate from the
 * response bean.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoResponse;

public class ParticipationClassViewHolder extends BaseViewHolder<GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean> {


    TextView tv_item_atten_class;
    TextView tv_item_atten_total;
    TextView tv_item_atten_atten;
    TextView tv_item_atten_unatten;
    DonutProgress progress;

    public ParticipationClassViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_item_atten_class = $(R.id.tv_item_atten_class);
        tv_item_atten_total = $(R.id.tv_item_atten_total);
        tv_item_atten_atten = $(R.id.tv_item_atten_atten);
        tv_item_atten_unatten = $(R.id.tv_item_atten_unatten);
        progress = $(R.id.dp_item_rate);
    }

    @Override
    public void setData(GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean data) {
        super.setData(data);
        tv_item_atten_class.setText(data.getName());
        tv_item_atten_total.setText("班级人数: " + data.getTotal_num());
        tv_item_atten_atten.setText("参与人数: " + data.getAttendance());
        tv_item_atten_unatten.setText("未参与人数: " + data.getAbsenteeism());
        // The ring takes the rate as given. Nothing here computes it from the attendance and total
        // counts, so it follows the server's figure.
        progress.setProgress(data.getRate());
    }
}
