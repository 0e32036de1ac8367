/*
 * Shows one student row. The constructor resolves four TextViews once, and setData fills them with
 * the name, getTotal_mnum, and the music and art exam counts from a
 * ReviewStudentResponse.DataBean.
 */
package com.alvolio.teacher.modules.particulars.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentResponse;

public class ReviewStudentViewHolder extends BaseViewHolder<ReviewStudentResponse.DataBean> {
    TextView tv_name;//姓名
    TextView tv_totle_num;//总人次
    TextView tv_music_num;//音乐人次
    TextView tv_paint_num;//美术人次


    public ReviewStudentViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        tv_name=$(R.id.tv_name);
        tv_totle_num=$(R.id.tv_totle_num);
        tv_music_num=$(R.id.tv_music_num);
        tv_paint_num=$(R.id.tv_paint_num);
    }

    @Override
    public void setData(ReviewStudentResponse.DataBean data) {
        super.setData(data);
        tv_name.setText(data.getName());
        // Numbers are turned into Strings by concatenation, so setText shows the value itself
        // instead of treating it as a resource id.
        tv_totle_num.setText(""+data.getTotal_mnum());
        tv_music_num.setText(""+data.getMusic_exam_num());
        tv_paint_num.setText(""+data.getArt_exam_num());
    }
}
