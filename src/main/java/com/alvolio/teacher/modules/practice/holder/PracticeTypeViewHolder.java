/*
 * Binds a practice type row by writing the bean's name into the right-hand text.
 */
package com.alvolio.teacher.modules.practice.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.practice.beans.PracticeTypeBean;

public class PracticeTypeViewHolder extends BaseViewHolder<PracticeTypeBean> {
    public TextView tv_left;
    TextView tv_right;

    public PracticeTypeViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_left = $(R.id.tv_left);
        tv_right = $(R.id.tv_right);
    }

    @Override
    public void setData(PracticeTypeBean data) {
        super.setData(data);
        // Only the row at position 1 swaps its left label for the grade string; other rows keep
        // the layout's label.
        if (getAdapterPosition()==1){
            tv_left.setText(getContext().getResources().getString(R.string.grade));
        }
        tv_right.setText(data.name);
    }
}
