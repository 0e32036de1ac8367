/*
 * Feeds MyGradeBean items into a RecyclerView list with one row per grade, and every row is built
 * by MyGradeViewHolder from the item_my_class layout.
 */
package com.alvolio.teacher.modules.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.personal.bean.MyGradeBean;
import com.alvolio.teacher.modules.personal.holder.MyGradeViewHolder;

public class MyGradeAdapter extends RecyclerArrayAdapter<MyGradeBean> {

    public MyGradeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder and layout.
        return new MyGradeViewHolder(parent, R.layout.item_my_class);
    }
}
