/*
 * Binds one student who missed an exam into a list row, showing the class label, the student's
 * name and the student number.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.MissExamStudentBean;

public class ExamMissViewHolder extends BaseViewHolder<MissExamStudentBean> {

    TextView tv_item_exam_miss_class = $(R.id.tv_item_exam_miss_class);

    TextView tv_item_exam_miss_name = $(R.id.tv_item_exam_miss_name);

    TextView tv_item_exam_miss_account = $(R.id.tv_item_exam_miss_account);

    public ExamMissViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(MissExamStudentBean data) {
        super.setData(data);
        // The class label is year_grade and classname joined with no separator, so the two values
        // appear back to back in one text view.
        tv_item_exam_miss_class.setText(data.year_grade+data.classname);
        tv_item_exam_miss_name.setText(data.name);
        tv_item_exam_miss_account.setText(data.student_no);
    }
}
