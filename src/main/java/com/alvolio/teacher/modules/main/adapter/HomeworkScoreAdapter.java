/*
 * Binds HomeworkScoreBean items in a RecyclerArrayAdapter; it only supplies row creation, and
 * HomeworkScoreViewHolder does the binding.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.HomeworkScoreBean;
import com.alvolio.teacher.modules.main.viewholder.HomeworkScoreViewHolder;

public class HomeworkScoreAdapter extends RecyclerArrayAdapter<HomeworkScoreBean> {
    public HomeworkScoreAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row uses the same holder and the same student score layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeworkScoreViewHolder(parent, R.layout.item_homework_student_score);
    }
}
