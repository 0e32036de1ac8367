/*
 * Binds one MyGradeBean to a list row: the grade text goes into a TextView, and the bean's classes
 * fill a grid through a GradeGridAdapter.
 */
package com.alvolio.teacher.modules.personal.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.modules.personal.adapter.GradeGridAdapter;
import com.alvolio.teacher.modules.personal.bean.MyGradeBean;

public class MyGradeViewHolder extends BaseViewHolder<MyGradeBean> {
   TextView grade_tv;
    MyGridView grid_view;

    public MyGradeViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        grade_tv = $(R.id.tv_grade);
        grid_view = $(R.id.grid_view);
    }

    @Override
    public void setData(MyGradeBean data) {
        super.setData(data);
        grade_tv.setText(data.grade);
        // A new adapter is made on every bind, so a recycled row never keeps the class list of the
        // item it showed before.
        GradeGridAdapter gradeGridAdapter = new GradeGridAdapter(getContext());
        grid_view.setAdapter(gradeGridAdapter);
        gradeGridAdapter.addAll(data.classList);

    }
}
