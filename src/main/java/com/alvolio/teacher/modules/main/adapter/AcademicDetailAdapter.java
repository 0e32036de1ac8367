/*
 * List adapter for ClassTrackRecordBean.TrackRecordBean.ScoreDetail items that builds each row as
 * an AcademicDetailViewHolder over the item_academic_detail layout.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ClassTrackRecordBean;
import com.alvolio.teacher.modules.main.viewholder.AcademicDetailViewHolder;

/**
 * @description: 学业详情适配器
 */
public class AcademicDetailAdapter extends RecyclerArrayAdapter<ClassTrackRecordBean.TrackRecordBean.ScoreDetail> {

    public AcademicDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores viewType, so every row gets the same holder class and layout, made new on each call.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new AcademicDetailViewHolder(parent, R.layout.item_academic_detail);
    }
}
