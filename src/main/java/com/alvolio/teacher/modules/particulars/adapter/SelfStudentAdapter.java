/*
 * Supplies rows for the same ReviewStudentResponse.DataBean items as ReviewStudentAdapter, but
 * through SelfStudentViewHolder and item_self_student_detail_layout, which add a fifth column
 * filled from getSyn_exam_num.
 */
package com.alvolio.teacher.modules.particulars.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.particulars.holder.SelfStudentViewHolder;
import com.alvolio.teacher.modules.particulars.vo.ReviewStudentResponse;

public class SelfStudentAdapter extends RecyclerArrayAdapter<ReviewStudentResponse.DataBean> {
    public SelfStudentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so all rows use this one holder.
        return new SelfStudentViewHolder(parent,R.layout.item_self_student_detail_layout);
    }
}
