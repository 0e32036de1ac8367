/*
 * List adapter for ExamScoreBean.StudentScore items that builds each row as an ExamScoreViewHolder
 * over the item_exam_student_score layout.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ExamScoreBean;
import com.alvolio.teacher.modules.main.viewholder.ExamScoreViewHolder;

/**
 * @description: 考试查分列表适配器
 */
public class ExamScoreAdapter extends RecyclerArrayAdapter<ExamScoreBean.StudentScore> {

    public ExamScoreAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores viewType, so every row gets the same holder class and layout, made new on each call.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamScoreViewHolder(parent, R.layout.item_exam_student_score);
    }
}
