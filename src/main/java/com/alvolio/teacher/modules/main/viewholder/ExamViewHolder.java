/*
 * Binds one exam into a list row: type, name, room, date, classes and headcount, plus two status
 * lines built as HTML fragments, one for the exam state and one for the offline workflow. A delete
 * button appears only for certain state combinations. Tapping it posts a DelExamEevnt on the
 * shared bus with the row's adapter position and the constructor's type, and the holder itself
 * removes nothing.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.DelExamEevnt;
import com.alvolio.teacher.modules.main.bean.ExamBean;
import com.alvolio.teacher.utils.StringUtils;

public class ExamViewHolder extends BaseViewHolder<ExamBean> {

    LinearLayout ll_item_exam_comp_state = $(R.id.ll_item_exam_comp_state);

    LinearLayout ll_item_exam_pen_state = $(R.id.ll_item_exam_pen_state);

    TextView tv_item_exam_comp_state = $(R.id.tv_item_exam_comp_state);

    TextView tv_item_exam_pen_state = $(R.id.tv_item_exam_pen_state);

    TextView tv_item_exam_rank = $(R.id.tv_item_exam_rank);

    TextView tv_item_exam_name = $(R.id.tv_item_exam_name);

    TextView tv_item_exam_room = $(R.id.tv_item_exam_room);

    TextView tv_item_exam_class = $(R.id.tv_item_exam_class);

    TextView tv_item_exam_date = $(R.id.tv_item_exam_date);

    TextView tv_item_exam_num = $(R.id.tv_item_exam_num);

    TextView tv_item_exam_del = $(R.id.tv_item_exam_del);

    /**
     * Set once in the constructor and only passed on in the delete event, so a receiver gets the
     * value this holder was created with.
     */
    private int type;

    public ExamViewHolder(ViewGroup parent, @LayoutRes int res, int type) {
        super(parent, res);
        this.type = type;
    }

    @Override
    public void setData(ExamBean data) {
        super.setData(data);
        tv_item_exam_rank.setText(data.exam_type);
        tv_item_exam_name.setText(data.name);
        tv_item_exam_room.setText(data.classroom_name);
        //0未开始，1进行中，2已结束
        String compString = "";
        // State 0 hides the exam line and leaves compString empty; states 1 and 2 show a colored
        // label.
        switch (data.state) {
            case 0:
                ll_item_exam_comp_state.setVisibility(View.GONE);
                break;
            case 1:
                ll_item_exam_comp_state.setVisibility(View.VISIBLE);
                compString = "<font color='#FF8128'>进行中</font>";
                break;
            case 2:
                ll_item_exam_comp_state.setVisibility(View.VISIBLE);
                compString = "<font color='#c8c8c8'>已结束</font>";
                break;
        }
        // Html.fromHtml turns the font tags into colored spans; an empty string gives empty text.
        tv_item_exam_comp_state.setText(Html.fromHtml(compString));
        String penString = "";
        // offline_state walks through the offline steps. With offline_type 2, steps 1 to 3 show a
        // single offline-grading label instead of the step chain. Step 4 ends in the grey finished
        // label for both types.
        switch (data.offline_state) {
            case 0:
                ll_item_exam_pen_state.setVisibility(View.GONE);
                break;
            case 1:
                ll_item_exam_pen_state.setVisibility(View.VISIBLE);
                if (data.offline_type == 2) {
                    penString = "<font color='#FF8128'>线下阅卷</font>";
                } else {
                    penString = "未开始";
                }
                break;
            case 2:
                ll_item_exam_pen_state.setVisibility(View.VISIBLE);
                if (data.offline_type == 2) {
                    penString = "<font color='#FF8128'>线下阅卷</font>";
                } else {
                    penString = "<font color='#FF8128'>扫描答题卡</font>";
                }
                break;
            case 3:
                ll_item_exam_pen_state.setVisibility(View.VISIBLE);
                if (data.offline_type == 2) {
                    penString = "<font color='#FF8128'>线下阅卷</font>";
                } else {
                    // At step 3 with any offline_type other than 2, the chain shows the earlier
                    // step plain and only the current step colored.
                    penString = "扫描答题卡 > <font color='#FF8128'>阅卷</font>";
                }
                break;
            case 4:
                ll_item_exam_pen_state.setVisibility(View.VISIBLE);
                if (data.offline_type == 2) {
                    penString = "<font color='#c8c8c8'>已结束</font>";
                } else {
                    penString = "扫描答题卡 > 阅卷 > <font color='#c8c8c8'>已结束</font>";
                }
                break;
        }
        tv_item_exam_pen_state.setText(Html.fromHtml(penString));
        tv_item_exam_date.setText("考试时间: " + data.start_time);
        // Both year_grade and room_id_str must be non-empty to show grade(rooms), for example a
        // room string of 1,2 inside parentheses. Otherwise the fallback label is shown.
        if (!StringUtils.isEmpty(data.year_grade) && !StringUtils.isEmpty(data.room_id_str)) {
            tv_item_exam_class.setText("参考班级: " + data.year_grade + "(" + data.room_id_str + ")");
        } else {
            tv_item_exam_class.setText("参考班级: 无");
        }
        tv_item_exam_num.setText("参考人数: " + data.student_num);
        // Delete shows for state 0 with offline 4, state 2 with offline 0, or state 2 with offline
        // 4. Otherwise INVISIBLE rather than GONE keeps the button's space, so the row layout does
        // not shift.
        if ((data.state == 0 && data.offline_state == 4)||(data.offline_state == 0 && data.state == 2)||(data.offline_state == 4 && data.state == 2)) {
            tv_item_exam_del.setVisibility(View.VISIBLE);
        } else {
            tv_item_exam_del.setVisibility(View.INVISIBLE);
        }
        // Each bind sets a new listener, replacing the previous one. The adapter position is read
        // when tapped, not when bound, so it reflects items inserted or removed above after
        // binding.
        tv_item_exam_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new DelExamEevnt(getAdapterPosition(), type));
            }
        });
    }
}
