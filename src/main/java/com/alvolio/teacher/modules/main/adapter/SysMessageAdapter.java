/*
 * Lists SystemMessageBean items in a RecyclerView; item storage comes from RecyclerArrayAdapter,
 * and this class only builds each row's holder.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.SystemMessageBean;
import com.alvolio.teacher.modules.main.viewholder.SystemMessageViewHolder;

public class SysMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean> {

    public SysMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so all rows share the item_system_message layout.
        return new SystemMessageViewHolder(parent, R.layout.item_system_message);
    }
}
