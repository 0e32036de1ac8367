/*
 * Recycler adapter for the homework list; every row is a HomeworkViewHolder on the same layout,
 * each given the type chosen when the adapter was created.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;
import com.alvolio.teacher.modules.main.viewholder.HomeworkViewHolder;

/**
 * 作业列表；type 交给每一行，行内按钮发出的事件带上它，只有同 type 的页面处理。
 */
public class HomeworkAdapter extends RecyclerArrayAdapter<HomeworkBean> {

    private int type;

    public HomeworkAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so the list has a single kind of row.
        return new HomeworkViewHolder(parent, R.layout.item_homework_info, type);
    }
}
