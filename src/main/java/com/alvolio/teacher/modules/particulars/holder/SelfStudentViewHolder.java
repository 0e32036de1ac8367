/*
 * Shows one student row like ReviewStudentViewHolder, with a fifth TextView. The constructor
 * resolves all five views once, and setData writes the name, total, music, art and getSyn_exam_num
 * values from the same DataBean type.
 */
package com.alvolio.teacher.modules.particulars.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentResponse;

public class SelfStudentViewHolder extends BaseViewHolder<ReviewStudentResponse.DataBean> {
    TextView tv_name;//姓名
    TextView tv_totle_num;//总人次
    TextView tv_music_num;//音乐人次
    TextView tv_paint_num;//美术人次
    TextView tv_zonghe_num;//综合人次

    public SelfStudentViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        tv_name = $(R.id.tv_name);
        tv_totle_num= $(R.id.tv_totle_num);
        tv_music_num= $(R.id.tv_music_num);
        tv_paint_num= $(R.id.tv_paint_num);
        // The layout passed in must contain all five ids, because setData calls setText on each
        // field without a null check.
        tv_zonghe_num= $(R.id.tv_zonghe_num);
    }

    @Override
    public void setData(ReviewStudentResponse.DataBean data) {
        super.setData(data);
        tv_name.setText(data.getName());
        tv_totle_num.setText(""+data.getTotal_mnum());
        tv_music_num.setText(""+data.getMusic_exam_num());
        tv_paint_num.setText(""+data.getArt_exam_num());
        tv_zonghe_num.setText(""+data.getSyn_exam_num());
    }
}
