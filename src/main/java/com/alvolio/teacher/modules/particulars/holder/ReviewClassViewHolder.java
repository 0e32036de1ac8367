/*
 * Shows one class row. The constructor resolves four TextViews from the layout once, and setData
 * then writes the grade, student count, exam count and exam rate from a
 * ReviewClassResponse.DataBean into them.
 */
package com.alvolio.teacher.modules.particulars.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassResponse;

public class ReviewClassViewHolder extends BaseViewHolder<ReviewClassResponse.DataBean> {
    TextView tv_class_name;//班级
    TextView tv_person_num;//人数
    TextView tv_times;//测量次数
    TextView tv_rate;//平均达成率


    public ReviewClassViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        tv_class_name= $(R.id.tv_class_name);
        tv_person_num= $(R.id.tv_person_num);
        tv_times= $(R.id.tv_times);
        tv_rate= $(R.id.tv_rate);
    }

    @Override
    public void setData(ReviewClassResponse.DataBean data) {
        super.setData(data);
        tv_class_name.setText(data.getGrade());
        // Concatenating with an empty string hands setText a String. An int passed directly would
        // select the resource-id overload, and a null boxed value would show as "null".
        tv_person_num.setText(""+data.getStudent_num());
        tv_times.setText(""+data.getExam_num());
        tv_rate.setText(""+data.getExam_rate());
    }
}
