/*
 * Shows top-level labels as tag chips and posts GrowUpChangeEvent with the position when an
 * unselected chip is tapped. Selection is never changed here: the chip looks selected only once a
 * label's isSelected changes and the list is redrawn through setList or notifyDataSetChanged.
 * setCanClick(false) turns every chip grey and stops taps from posting anything.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.FitTextView;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.GrowUpChangeEvent;
import com.alvolio.teacher.modules.main.bean.LabelBean;
import com.alvolio.teacher.utils.ViewHodler;

import java.util.List;

public class GrowUpLabelAdapter extends BaseAdapter {
    //每条item的文字内容集合
    public List<LabelBean> list;
    public Context mContext;
    private LayoutInflater layoutInflater;

    private boolean canClick = true;

    public GrowUpLabelAdapter(Context context, List<LabelBean> list) {
        mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Redraws immediately so every visible chip switches between the enabled and the grey style.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference, not a copy, and redraws.
     */
    public void setList(List<LabelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LabelBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View.setBackground exists only from API 16, hence the JELLY_BEAN requirement on this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout ll_grow = (LinearLayout) ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        FitTextView tv_grwo = (FitTextView) ViewHodler.get(convertView, R.id.item_tv_label);
        final LabelBean bean = list.get(position);
        tv_grwo.setText(bean.name);

        // Enabled mode colours by isSelected: checked border with white text, otherwise unchecked
        // border with deep blue text.
        if (canClick) {
            //判断被选中的item
            if (bean.isSelected) {
                ll_grow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
                tv_grwo.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            } else {
                ll_grow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
                tv_grwo.setTextColor(ContextCompat.getColor(mContext, R.color.blue_grow_deep));
            }
            //item被点击
            ll_grow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canClick is checked again because a recycled view can keep a listener from
                    // an earlier enabled bind; the disabled branch does not replace it.
                    if (!bean.isSelected && canClick) {
                        BusProvider.getBusInstance().post(new GrowUpChangeEvent(position));
                    }
                }
            });

        } else {
            // Disabled mode ignores isSelected and gives every chip the same grey border and text.
            ll_grow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_not_check));
            tv_grwo.setTextColor(ContextCompat.getColor(mContext, R.color.gray_deep));
        }
        return convertView;
    }
}
