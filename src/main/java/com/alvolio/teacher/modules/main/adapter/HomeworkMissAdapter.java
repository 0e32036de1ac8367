/*
 * Binds MissHomeworkStudentBean items in a RecyclerArrayAdapter; it only supplies row creation,
 * and HomeworkMissViewHolder does the binding.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.MissHomeworkStudentBean;
import com.alvolio.teacher.modules.main.viewholder.HomeworkMissViewHolder;

public class HomeworkMissAdapter extends RecyclerArrayAdapter<MissHomeworkStudentBean> {

    public HomeworkMissAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets the same holder and the same miss-info layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeworkMissViewHolder(parent, R.layout.item_homework_miss_info);
    }
}
