/*
 * Feeds ScantronViewHolder rows. Each row item is a map from an integer key to a list of
 * PracticeBean, and the holder is inflated from item_scantron.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;
import com.alvolio.teacher.modules.practice.holder.ScantronViewHolder;

import java.util.List;
import java.util.Map;

public class ScantronAdapter extends RecyclerArrayAdapter<Map<Integer, List<PracticeBean>>> {
    public ScantronAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        return new ScantronViewHolder(parent, R.layout.item_scantron);
    }
}
