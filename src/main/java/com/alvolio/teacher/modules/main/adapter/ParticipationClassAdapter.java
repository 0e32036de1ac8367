/*
 * Shows the attendance join entries, GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean, in a
 * RecyclerView. Item storage comes from RecyclerArrayAdapter, and this class only supplies the row
 * holder.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.viewholder.ParticipationClassViewHolder;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoResponse;

public class ParticipationClassAdapter extends RecyclerArrayAdapter<GetActivityAttendanceInfoResponse.JoinInfoBean.DataBean> {

    public ParticipationClassAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows: viewType plays no part in the choice of holder.
        return new ParticipationClassViewHolder(parent, R.layout.item_participation_class);
    }
}
