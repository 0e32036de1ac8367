/*
 * List adapter for ArtActivityBean items that builds each row as an ArtActivityViewHolder over the
 * item_art_activity layout.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;
import com.alvolio.teacher.modules.main.viewholder.ArtActivityViewHolder;

/**
 * @description: 艺术活动适配器
 */
public class ArtActivityAdapter extends RecyclerArrayAdapter<ArtActivityBean> {

    public ArtActivityAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores viewType, so every row gets the same holder class and layout, made new on each call.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtActivityViewHolder(parent, R.layout.item_art_activity);
    }
}
