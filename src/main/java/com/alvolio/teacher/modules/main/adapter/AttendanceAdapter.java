/*
 * List adapter for AttendanceBean items that builds each row as an AttendanceViewHolder over the
 * item_attendance layout.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.AttendanceBean;
import com.alvolio.teacher.modules.main.viewholder.AttendanceViewHolder;

/**
 * @description: 签到表适配器
 */
public class AttendanceAdapter extends RecyclerArrayAdapter<AttendanceBean> {

    public AttendanceAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores viewType, so every row gets the same holder class and layout, made new on each call.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttendanceViewHolder(parent,R.layout.item_attendance);
    }
}
