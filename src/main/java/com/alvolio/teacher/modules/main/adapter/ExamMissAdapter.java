/*
 * List adapter for MissExamStudentBean items that builds each row as an ExamMissViewHolder over
 * the item_exam_miss_info layout.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.MissExamStudentBean;
import com.alvolio.teacher.modules.main.viewholder.ExamMissViewHolder;

/**
 * @description: 缺考人数和缺考率
 */
public class ExamMissAdapter extends RecyclerArrayAdapter<MissExamStudentBean> {

    public ExamMissAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores viewType, so every row gets the same holder class and layout, made new on each call.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ExamMissViewHolder(parent, R.layout.item_exam_miss_info);
    }
}
