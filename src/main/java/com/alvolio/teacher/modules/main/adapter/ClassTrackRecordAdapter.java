/*
 * List adapter for ClassTrackRecordBean.TrackRecordBean items that builds each row as a
 * ClassTrackRecordViewHolder over the item_class_track_record_info layout.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ClassTrackRecordBean;
import com.alvolio.teacher.modules.main.viewholder.ClassTrackRecordViewHolder;

/**
 * @description: 班级成长档案列表
 */
public class ClassTrackRecordAdapter extends RecyclerArrayAdapter<ClassTrackRecordBean.TrackRecordBean> {

    public ClassTrackRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores viewType, so every row gets the same holder class and layout, made new on each call.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassTrackRecordViewHolder(parent, R.layout.item_class_track_record_info);
    }
}
