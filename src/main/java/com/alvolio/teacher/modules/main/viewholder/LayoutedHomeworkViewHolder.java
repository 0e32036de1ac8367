/*
 * Binds one assigned homework into a list row that has no click handling of its own. setData maps
 * the subject code to a coloured badge and the progress code to a coloured status word. It then
 * fills name, completion count, deadline and grade straight from the bean. Unlike the
 * unassigned-homework row, it reads homeworks_name rather than name and record_over rather than
 * homeworks_status.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;

public class LayoutedHomeworkViewHolder extends BaseViewHolder<HomeworkBean> {

    TextView tv_item_layouted_homework_type;
    TextView tv_item_layouted_homework_name;
    TextView tv_item_layouted_homework_state;
    TextView tv_item_layouted_homework_finishstate;
    TextView tv_item_layouted_homework_end;
    TextView tv_item_layouted_homework_grade;

    public LayoutedHomeworkViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_item_layouted_homework_type = $(R.id.tv_item_layouted_homework_type);
        tv_item_layouted_homework_name = $(R.id.tv_item_layouted_homework_name);
        tv_item_layouted_homework_state = $(R.id.tv_item_layouted_homework_state);
        tv_item_layouted_homework_finishstate = $(R.id.tv_item_layouted_homework_finishstate);
        tv_item_layouted_homework_end = $(R.id.tv_item_layouted_homework_end);
        tv_item_layouted_homework_grade = $(R.id.tv_item_layouted_homework_grade);
    }

    @Override
    public void setData(final HomeworkBean data) {
        super.setData(data);
        // Same subject mapping as the template list: 1, 2 and 3 each pick a single-character badge
        // and its matching colour resource.
        switch (data.stype) {
            case 1:
                tv_item_layouted_homework_type.setText("音");
                tv_item_layouted_homework_type.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.homework_music_color));
                break;
            case 2:
                tv_item_layouted_homework_type.setText("美");
                tv_item_layouted_homework_type.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.homework_art_color));
                break;
            case 3:
                tv_item_layouted_homework_type.setText("综");
                tv_item_layouted_homework_type.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.homework_all_color));
                break;
        }
        // record_over 1 means in progress and is drawn orange. Completed (2) and ended (3) share
        // the deep gray, so only the word tells them apart.
        switch (data.record_over) {
            case 1:
                tv_item_layouted_homework_state.setText("进行中");
                tv_item_layouted_homework_state.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_text));
                break;
            case 2:
                tv_item_layouted_homework_state.setText("已完成");
                tv_item_layouted_homework_state.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_deep));
                break;
            case 3:
                tv_item_layouted_homework_state.setText("已结束");
                tv_item_layouted_homework_state.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_deep));
                break;
        }
        tv_item_layouted_homework_name.setText(data.homeworks_name);
        // Shown as done over total; for example, record_num 12 and record_nums 30 give "完成情况:
        // 12/30".
        tv_item_layouted_homework_finishstate.setText("完成情况: " + data.record_num + "/" + data.record_nums);
        // deadline_time is shown as received, with no date formatting, unlike the information
        // list, which converts a timestamp.
        tv_item_layouted_homework_end.setText("截止时间: " + data.deadline_time);
        tv_item_layouted_homework_grade.setText(data.grade);
    }
}
