/*
 * Shows PracticeTypeBean items in a RecyclerArrayAdapter, using PracticeTypeViewHolder with the
 * item_practice_select layout.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.practice.beans.PracticeTypeBean;
import com.alvolio.teacher.modules.practice.holder.PracticeTypeViewHolder;

public class PracticeTypeAdapter extends RecyclerArrayAdapter<PracticeTypeBean> {
    public PracticeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call creates a new holder, and binding the bean happens inside
        // PracticeTypeViewHolder.
        return new PracticeTypeViewHolder(parent, R.layout.item_practice_select);
    }
}
