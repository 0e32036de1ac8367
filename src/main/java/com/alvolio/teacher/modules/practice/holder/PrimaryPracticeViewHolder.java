/*
 * List row for a practice question type: the constructor passes parent and layout to the base
 * holder and finds the title view, and setData writes the type name into it.
 */
package com.alvolio.teacher.modules.practice.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;

/**
 * 练习题型列表的一行：显示题型名称。
 */
public class PrimaryPracticeViewHolder extends BaseViewHolder<String> {
    TextView tv_primary_practice;

    public PrimaryPracticeViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_primary_practice = $(R.id.tv_primary_practice);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        tv_primary_practice.setText(data);
    }
}
