/*
 * Lists ZoneBean records in a RecyclerView; RecyclerArrayAdapter holds the items, and this class
 * supplies the row holder.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ZoneBean;
import com.alvolio.teacher.modules.main.viewholder.ZoneRecordViewHolder;

public class ZoneRecordAdapter extends RecyclerArrayAdapter<ZoneBean> {

    public ZoneRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the item_zone_record layout.
        return new ZoneRecordViewHolder(parent, R.layout.item_zone_record);
    }
}
