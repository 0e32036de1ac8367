/*
 * Binds one class attendance summary into a list row: an optional music or art tag, the class name
 * and time, a donut chart of the attendance rate, and the course, roster, present and absent
 * counts. The rate arrives as a string and is used twice. It appears verbatim with a percent sign
 * as the chart label, and rounded to an integer as the chart's progress.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.AttendanceBean;
import com.alvolio.teacher.utils.StringUtils;

public class AttendanceViewHolder extends BaseViewHolder<AttendanceBean> {

    ImageView img_item_atten_tag = $(R.id.img_item_atten_tag);

    TextView tv_item_atten_class = $(R.id.tv_item_atten_class);

    TextView tv_item_atten_date = $(R.id.tv_item_atten_date);

    DonutProgress dp_item_rate = $(R.id.dp_item_rate);

    TextView tv_item_atten_lesson = $(R.id.tv_item_atten_lesson);

    TextView tv_item_atten_total = $(R.id.tv_item_atten_total);

    TextView tv_item_atten_atten = $(R.id.tv_item_atten_atten);

    TextView tv_item_atten_unatten = $(R.id.tv_item_atten_unatten);

    public AttendanceViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(AttendanceBean data) {
        super.setData(data);
        // stype 1 and 2 pick the music and art tag images. Any other value hides the tag, so a
        // recycled row does not keep an earlier one.
        if (data.stype == 1) {
            img_item_atten_tag.setVisibility(View.VISIBLE);
            img_item_atten_tag.setBackgroundResource(R.mipmap.tag_music);
        } else if (data.stype == 2) {
            img_item_atten_tag.setVisibility(View.VISIBLE);
            img_item_atten_tag.setBackgroundResource(R.mipmap.tag_art);
        } else {
            img_item_atten_tag.setVisibility(View.GONE);
        }
        tv_item_atten_class.setText(data.name);
        tv_item_atten_date.setText(data.class_time);
        // The rate string is parsed to a float and rounded to the nearest int. For example, 87.5
        // gives progress 88 while the label still reads 87.5%.
        int pro = Math.round(StringUtils.parseFloat(data.rate));
        dp_item_rate.setText(data.rate + "%");
        dp_item_rate.setProgress(pro);
        tv_item_atten_lesson.setText("课程: " + data.course);
        tv_item_atten_total.setText("班级人数: " + data.student_num);
        tv_item_atten_atten.setText("出勤人数: " + data.attendance);
        tv_item_atten_unatten.setText("缺勤人数: " + data.absenteeism);
    }
}
