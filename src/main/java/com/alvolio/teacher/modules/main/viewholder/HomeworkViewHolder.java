/*
 * Binds one homework template into a list row and turns its two buttons into bus events. The
 * constructor caches the row's views plus a type value chosen by whoever creates the holder.
 * setData colours the subject badge, applies the assigned or unassigned look, fills the text
 * fields and attaches click listeners. Both listeners post the homework id together with that
 * type. The subscriber of HomeworkLayoutEevnt or CheckHomeworkEevnt does the actual work and can
 * tell which list the click came from.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.CheckHomeworkEevnt;
import com.alvolio.teacher.event.HomeworkLayoutEevnt;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;

public class HomeworkViewHolder extends BaseViewHolder<HomeworkBean> {
    LinearLayout ll_item_homework_button;
    TextView tv_item_homework_type;
    TextView tv_item_homework_name;
    TextView tv_item_homework_state;
    TextView tv_item_homework_textbook;
    TextView tv_item_homework_date;
    TextView tv_item_homework_grade;
    TextView tv_item_homework_check;
    TextView tv_item_homework_layout;

    /**
     * Fixed for the life of the holder and copied into every event it posts; it is not read from
     * the bean.
     */
    private int type;

    public HomeworkViewHolder(ViewGroup parent, @LayoutRes int res, int type) {
        super(parent, res);
        ll_item_homework_button = $(R.id.lin_item_homework_button);
        tv_item_homework_type = $(R.id.tv_item_homework_type);
        tv_item_homework_name = $(R.id.tv_item_homework_name);
        tv_item_homework_state = $(R.id.tv_item_homework_state);
        tv_item_homework_textbook = $(R.id.tv_item_homework_textbook);
        tv_item_homework_date = $(R.id.tv_item_homework_date);
        tv_item_homework_grade = $(R.id.tv_item_homework_grade);
        tv_item_homework_check = $(R.id.tv_item_homework_check);
        tv_item_homework_layout = $(R.id.tv_item_homework_layout);
        this.type = type;
    }

    @Override
    public void setData(final HomeworkBean data) {
        super.setData(data);
        // Subject codes 1, 2 and 3 each pick both a one-character badge and its background colour,
        // so the two stay paired.
        switch (data.stype) {
            case 1:
                tv_item_homework_type.setText("音");
                tv_item_homework_type.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.homework_music_color));
                break;
            case 2:
                tv_item_homework_type.setText("美");
                tv_item_homework_type.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.homework_art_color));
                break;
            case 3:
                tv_item_homework_type.setText("综");
                tv_item_homework_type.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.homework_all_color));
                break;
        }
        tv_item_homework_name.setText(data.name);
        // Status 1 means already assigned: the check button is shown and the assign button reads
        // as continue assigning. Status 2 hides the check button and the assign button reads as
        // assign. Visibility is set in both branches because a recycled row may still carry the
        // other state's setting.
        switch (data.homeworks_status) {
            case 1:
                tv_item_homework_state.setText("已布置");
                tv_item_homework_state.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_text));
                tv_item_homework_check.setVisibility(View.VISIBLE);
                tv_item_homework_layout.setText("继续布置");
                break;
            case 2:
                tv_item_homework_state.setText("未布置");
                tv_item_homework_state.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_deep));
                tv_item_homework_layout.setText("布置");
                tv_item_homework_check.setVisibility(View.GONE);
                break;
        }

        tv_item_homework_textbook.setText("适用教材: " + data.paper_range);
        tv_item_homework_date.setText("创建时间: " + data.create_time);
        // Year and semester share one view, joined by a vertical bar.
        tv_item_homework_grade.setText(data.year + "|" + data.semester);

        // Listeners are replaced on every bind and capture this call's data, so a recycled row
        // posts the id of the homework it now shows.
        tv_item_homework_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new HomeworkLayoutEevnt(data.id, type));
            }
        });
        tv_item_homework_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new CheckHomeworkEevnt(data.id, type));
            }
        });
    }
}
