/*
 * Feeds InformationMessageBean.Information items to a RecyclerView through the
 * RecyclerArrayAdapter base, which keeps the items. This class only decides how each row's holder
 * is built.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.InformationMessageBean;
import com.alvolio.teacher.modules.main.viewholder.InformationMessageViewHolder;

public class InformationMessageAdapter extends RecyclerArrayAdapter<InformationMessageBean.Information> {

    public InformationMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type over the same
        // item_information_message layout.
        return new InformationMessageViewHolder(parent, R.layout.item_information_message);
    }
}
