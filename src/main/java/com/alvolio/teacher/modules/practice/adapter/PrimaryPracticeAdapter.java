/*
 * Lists plain strings in a RecyclerArrayAdapter, each shown by a PrimaryPracticeViewHolder
 * inflated from item_primary_pracitce.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.practice.holder.PrimaryPracticeViewHolder;

public class PrimaryPracticeAdapter extends RecyclerArrayAdapter<String> {
    public PrimaryPracticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is created per call, and the base adapter decides when to reuse it.
        return new PrimaryPracticeViewHolder(parent, R.layout.item_primary_pracitce);
    }
}
