/*
 * Supplies rows for a list of ReviewStudentResponse.DataBean items. Each row is a
 * ReviewStudentViewHolder built on item_review_student_detail_layout, and that holder shows the
 * name, total, music and art counts.
 */
package com.alvolio.teacher.modules.particulars.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.particulars.holder.ReviewStudentViewHolder;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentResponse;

public class ReviewStudentAdapter extends RecyclerArrayAdapter<ReviewStudentResponse.DataBean> {
    public ReviewStudentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder and the same layout.
        return new ReviewStudentViewHolder(parent,R.layout.item_review_student_detail_layout);
    }
}
