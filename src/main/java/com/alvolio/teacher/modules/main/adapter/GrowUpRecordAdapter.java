/*
 * Binds GrowUpRecordBean.GrowUpRecord items in a RecyclerArrayAdapter; it only chooses how each
 * row is created, and GrowUpRecordViewHolder does the binding.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.GrowUpRecordBean;
import com.alvolio.teacher.modules.main.viewholder.GrowUpRecordViewHolder;

public class GrowUpRecordAdapter extends RecyclerArrayAdapter<GrowUpRecordBean.GrowUpRecord> {
    public GrowUpRecordAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row uses the same holder and the same record layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpRecordViewHolder(parent, R.layout.item_grow_up_record_info);

    }
}
