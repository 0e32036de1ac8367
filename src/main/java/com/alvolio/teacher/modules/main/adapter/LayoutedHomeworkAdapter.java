/*
 * Lists HomeworkBean items in a RecyclerView through RecyclerArrayAdapter, which keeps the item
 * list; the only custom step is building each row's holder.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;
import com.alvolio.teacher.modules.main.viewholder.LayoutedHomeworkViewHolder;

public class LayoutedHomeworkAdapter extends RecyclerArrayAdapter<HomeworkBean> {

    public LayoutedHomeworkAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, gets a LayoutedHomeworkViewHolder over
        // item_layouted_homework_info.
        return new LayoutedHomeworkViewHolder(parent, R.layout.item_layouted_homework_info);
    }
}
