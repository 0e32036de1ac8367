/*
 * BaseAdapter that shows one row per ExamContractBean.Contract in the item_class_score_contract
 * layout. It puts class_name, avg_score, max_score and min_score into four TextViews. getView
 * looks up the views only when it inflates a new row and keeps them in a contractNumViewHolder set
 * as the row's tag, so recycled rows reuse them.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ExamContractBean;

import java.util.List;

/**
 * @description: 考试对比适配器
 */
public class ExamContractScoreAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stored as given; getCount needs it non-null, and no method here replaces it after
     * construction.
     */
    private List<ExamContractBean.Contract> contractList;

    public ExamContractScoreAdapter(Context context, List<ExamContractBean.Contract> contractList) {
        inflater = LayoutInflater.from(context);
        this.contractList = contractList;
    }

    @Override
    public int getCount() {
        return contractList.size();
    }

    @Override
    public Object getItem(int i) {
        return contractList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        contractNumViewHolder holder = null;
        // New rows are inflated and tagged with their holder; a recycled row's holder is read back
        // from its tag.
        if (view == null) {
            holder = new contractNumViewHolder();
            view = inflater.inflate(R.layout.item_class_score_contract, null);
            holder.className = (TextView) view.findViewById(R.id.tv_item_class_score_class);
            holder.aver = (TextView) view.findViewById(R.id.tv_item_class_score_aver);
            holder.top = (TextView) view.findViewById(R.id.tv_item_class_score_top);
            holder.down = (TextView) view.findViewById(R.id.tv_item_class_score_down);
            view.setTag(holder);
        } else {
            holder = (contractNumViewHolder) view.getTag();
        }
        // All four fields are set on each call, so recycled rows show only this position's
        // contract.
        ExamContractBean.Contract bean = contractList.get(i);
        holder.className.setText(bean.class_name);
        holder.aver.setText(bean.avg_score);
        holder.top.setText(bean.max_score);
        holder.down.setText(bean.min_score);
        return view;
    }

    /**
     * Inner class of this adapter, distinct from the class of the same name in
     * ExamContractNumAdapter.
     */
    public class contractNumViewHolder {
        public TextView className;
        public TextView aver;
        public TextView top;
        public TextView down;
    }
}
