/*
 * Binds one score category of a class track record into a list row: a header with the category
 * name, the student's score and the full score, followed by one inflated progress row per child
 * category. Child rows are appended to ll_root after its first child, which stays in place across
 * rebinds. The view fields are filled by $() after the super constructor returns, because Java
 * runs field initializers at that point.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.AlignTextView;
import com.alvolio.teacher.modules.main.bean.ClassTrackRecordBean;

public class AcademicDetailViewHolder extends BaseViewHolder<ClassTrackRecordBean.TrackRecordBean.ScoreDetail> {

    TextView tv_fa_name = $(R.id.tv_fa_name);

    TextView text_sum_socre = $(R.id.text_sum_socre);

    TextView text_my_score = $(R.id.text_my_score);

    LinearLayout ll_root = $(R.id.ll_root);

    public AcademicDetailViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(ClassTrackRecordBean.TrackRecordBean.ScoreDetail data) {
        super.setData(data);
        text_my_score.setText(data.getMy_score()+"分");
        text_sum_socre.setText("/"+data.getFull_score()+"分");
        tv_fa_name.setText(data.getCat_name());
        // The rows of an earlier item follow the header row; they are removed before this item's
        // rows are appended. An empty children list adds nothing.
        ll_root.removeViews(1, ll_root.getChildCount() - 1);
        // Each child row is inflated with a null parent, then attached by addView, so its layout
        // params come from ll_root.
        for (ClassTrackRecordBean.TrackRecordBean.ScoreDetail.ChildDetail childrenBean : data.getChildren()) {
            View item_progress = LayoutInflater.from(getContext()).inflate(R.layout.item_academic_progress,null);
            AlignTextView tv_name = (AlignTextView) item_progress.findViewById(R.id.tv_name);
            TextView tv_score = (TextView) item_progress.findViewById(R.id.tv_score);
            ProgressBar progress = (ProgressBar) item_progress.findViewById(R.id.progress);
            tv_name.setAlingText(childrenBean.getCat_name()+":");
            tv_score.setText(childrenBean.getMy_sub_score()+"分/"+childrenBean.getFull_score()+"分");
            // The maximum is set before the progress because ProgressBar clamps progress to its
            // current maximum. With a full score of 20 and a sub-score of 15, the bar is three
            // quarters full and the text reads 15分/20分.
            progress.setMax(childrenBean.getFull_score());
            progress.setProgress(childrenBean.getMy_sub_score());
            ll_root.addView(item_progress);
        }
    }
}
