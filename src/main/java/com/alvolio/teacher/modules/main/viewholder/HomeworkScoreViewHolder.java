/*
 * Binds one student's homework result into a list row. The constructor looks up four text views
 * once, and setData fills them from a HomeworkScoreBean each time the adapter binds or rebinds the
 * row. The numeric state is shown as a fixed label, not as the raw number.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.HomeworkScoreBean;

public class HomeworkScoreViewHolder extends BaseViewHolder<HomeworkScoreBean> {

    TextView tv_item_homework_score_stu_no;
    TextView tv_item_homework_score_stu_name;
    TextView tv_item_homework_score_stu_score;
    TextView tv_item_homework_score_stu_state;

    /**
     * Views are found once here, so repeated setData calls on a recycled row only reset text.
     */
    public HomeworkScoreViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_item_homework_score_stu_no = $(R.id.tv_item_homework_score_stu_no);
        tv_item_homework_score_stu_name = $(R.id.tv_item_homework_score_stu_name);
        tv_item_homework_score_stu_score = $(R.id.tv_item_homework_score_stu_score);
        tv_item_homework_score_stu_state = $(R.id.tv_item_homework_score_stu_state);
    }

    @Override
    public void setData(HomeworkScoreBean data) {
        super.setData(data);
        tv_item_homework_score_stu_no.setText(data.student_no);
        tv_item_homework_score_stu_name.setText(data.student_name);
        tv_item_homework_score_stu_score.setText(data.score);
        // State codes map to labels: 1 is not submitted, 2 is submitted on time and 3 is submitted
        // late.
        switch (data.state) {
            case 1:
                tv_item_homework_score_stu_state.setText("未提交");
                break;
            case 2:
                tv_item_homework_score_stu_state.setText("按时提交");
                break;
            case 3:
                tv_item_homework_score_stu_state.setText("超时提交");
                break;
        }

    }
}
