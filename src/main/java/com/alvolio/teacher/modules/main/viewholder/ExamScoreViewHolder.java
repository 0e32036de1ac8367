/*
 * Binds one student's exam result into a list row: student number, name, classroom and score, plus
 * a colored dot for a grading state of "0". The online state is checked before the offline one, so
 * when both are "0" the dot takes the computer-grading color.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.RoundPointView;
import com.alvolio.teacher.modules.main.bean.ExamScoreBean;

public class ExamScoreViewHolder extends BaseViewHolder<ExamScoreBean.StudentScore> {

    //线下阅卷颜色
    private String penMissColor = "#FF8128";
    //电脑阅卷颜色
    private String compMissColor = "#58aacb";

    TextView tv_item_exam_score_stu_no = $(R.id.tv_item_exam_score_stu_no);

    TextView tv_item_exam_score_stu_name = $(R.id.tv_item_exam_score_stu_name);

    TextView tv_item_exam_score_stu_class = $(R.id.tv_item_exam_score_stu_class);

    TextView tv_item_exam_score_stu_score = $(R.id.tv_item_exam_score_stu_score);

    RoundPointView v_item_exam_score_stu_state = $(R.id.v_item_exam_score_stu_state);

    public ExamScoreViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(ExamScoreBean.StudentScore data) {
        super.setData(data);
        tv_item_exam_score_stu_no.setText(data.student_no);
        tv_item_exam_score_stu_name.setText(data.name);
        tv_item_exam_score_stu_class.setText(data.room_name);
        tv_item_exam_score_stu_score.setText(data.score);
        // Either state equal to "0" shows the dot. Only when neither is, the dot is hidden, which
        // also clears a dot left on a recycled row.
        if (data.online_state.equals("0")) {
            v_item_exam_score_stu_state.setVisibility(View.VISIBLE);
            // Color.parseColor reads the six-digit hex string as an opaque color on every bind.
            v_item_exam_score_stu_state.setPointColor(Color.parseColor(compMissColor));
        } else if (data.offline_state.equals("0")) {
            v_item_exam_score_stu_state.setVisibility(View.VISIBLE);
            v_item_exam_score_stu_state.setPointColor(Color.parseColor(penMissColor));

        } else {
            v_item_exam_score_stu_state.setVisibility(View.GONE);
        }
    }
}
