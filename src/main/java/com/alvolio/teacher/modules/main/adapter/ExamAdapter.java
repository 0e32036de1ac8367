/*
 * Recycler adapter for the exam list built on RecyclerArrayAdapter; every row uses the same
 * ExamViewHolder and layout, and the type fixed at construction is handed to each holder.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ExamBean;
import com.alvolio.teacher.modules.main.viewholder.ExamViewHolder;

/**
 * 考试列表；type 交给每一行，删除事件带上它，只有同 type 的页面处理。
 */
public class ExamAdapter extends RecyclerArrayAdapter<ExamBean> {

    /**
     * Fixed for the adapter's whole life, so every row it creates shares the same value.
     */
    private int type;

    public ExamAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamViewHolder(parent, R.layout.item_exam_info, type);
    }
}
