/*
 * Supplies rows for a list of ReviewClassResponse.DataBean items. Each row is a
 * ReviewClassViewHolder built on the item_review_detail_layout resource, and that holder writes
 * one class's figures into its text views.
 */
package com.alvolio.teacher.modules.particulars.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.particulars.holder.ReviewClassViewHolder;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassResponse;

public class ReviewClassAdapter extends RecyclerArrayAdapter<ReviewClassResponse.DataBean>{
    public ReviewClassAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares one holder type and one layout.
        return new ReviewClassViewHolder(parent,R.layout.item_review_detail_layout);
    }
}
