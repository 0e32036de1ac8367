/*
 * Shows child labels as tag chips and reports a tap on an unselected chip by posting
 * GrowUpChildChangeEvent with its position on the event bus. It never changes a label's isSelected
 * itself, so a chip only looks selected after the data changes and the list is redrawn.
 * setCanClick(false) draws every chip in a grey style. Tapping an already selected chip does
 * nothing.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.FitTextView;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.GrowUpChildChangeEvent;
import com.alvolio.teacher.modules.main.bean.LabelBean;
import com.alvolio.teacher.utils.ViewHodler;

import java.util.List;

public class GrowUpChildLabelAdapter extends BaseAdapter {
    //每条item的文字内容集合
    public List<LabelBean.ChildLabelBean> list;
    public Context mContext;
    private LayoutInflater layoutInflater;

    private boolean canClick = true;

    public GrowUpChildLabelAdapter(Context context, List<LabelBean.ChildLabelBean> list) {
        mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }



    /**
     * Replaces the list reference without copying and redraws; getList then returns this new list.
     */
    public void updateList(List<LabelBean.ChildLabelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws at once so every visible chip switches between the enabled and the grey style.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
        notifyDataSetChanged();
    }

    public List<LabelBean.ChildLabelBean> getList() {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; the child views are looked up through
        // ViewHodler.get on every bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout ll_grow = (LinearLayout) ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        FitTextView tv_grwo = (FitTextView) ViewHodler.get(convertView, R.id.item_tv_label);
        final LabelBean.ChildLabelBean bean = list.get(position);
        tv_grwo.setText(bean.getTag_name());

        // In enabled mode a selected chip gets the checked border and white text, and any other
        // chip gets the unchecked border and deep blue text.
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
                    // Checking canClick again matters because the disabled branch attaches no
                    // listener, so a recycled view can keep one from an earlier enabled bind; this
                    // check makes such a listener do nothing.
                    if (!bean.isSelected && canClick) {
                        BusProvider.getBusInstance().post(new GrowUpChildChangeEvent(position));
                    }
                }
            });
        } else {
            // Disabled mode ignores isSelected and draws all chips the same grey way.
            ll_grow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_not_check));
            tv_grwo.setTextColor(ContextCompat.getColor(mContext, R.color.gray_deep));
        }
        return convertView;
    }
}
