/*
 * Lists TrackRecordBean.TrackRecord items in a RecyclerView; RecyclerArrayAdapter holds the items,
 * and this class only supplies the holder.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.TrackRecordBean;
import com.alvolio.teacher.modules.main.viewholder.TrackRecordViewHolder;

public class TrackRecordAdapter extends RecyclerArrayAdapter<TrackRecordBean.TrackRecord> {

    public TrackRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets a TrackRecordViewHolder over item_track_record_info, whatever its
        // viewType.
        return new TrackRecordViewHolder(parent, R.layout.item_track_record_info);
    }
}
