/*
 * Binds one student who missed a homework into a list row, showing only the name and the student
 * number.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.MissHomeworkStudentBean;

public class HomeworkMissViewHolder extends BaseViewHolder<MissHomeworkStudentBean> {

    TextView tv_item_homework_miss_name = $(R.id.tv_item_homework_miss_name);

    TextView tv_item_homework_miss_account = $(R.id.tv_item_homework_miss_account);

    public HomeworkMissViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(MissHomeworkStudentBean data) {
        // The base setData runs first, as in the other holders, before the two text views are
        // filled from the item.
        super.setData(data);
        tv_item_homework_miss_name.setText(data.name);
        tv_item_homework_miss_account.setText(data.student_no);
    }
}
