/*
 * Lists StudentGrowUpBean entries in a RecyclerView; RecyclerArrayAdapter keeps the items, and
 * this class only chooses the row holder.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.StudentGrowUpBean;
import com.alvolio.teacher.modules.main.viewholder.StudentGrowUpViewHolder;

public class StudentGrowUpAdapter extends RecyclerArrayAdapter<StudentGrowUpBean> {

    public StudentGrowUpAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses a StudentGrowUpViewHolder over item_grow_up_new, regardless of viewType.
        return new StudentGrowUpViewHolder(parent, R.layout.item_grow_up_new);
    }
}
