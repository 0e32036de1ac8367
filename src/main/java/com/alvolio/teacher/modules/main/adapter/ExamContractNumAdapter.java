/*
 * BaseAdapter that shows one row per ExamContractBean.Contract in the item_class_statistics_info
 * layout. It puts class_name, score_num, lack_num, excellent_rate and pass_rate into five
 * TextViews, in that order. getView looks up the five views only when it inflates a new row and
 * keeps them in a contractNumViewHolder set as the row's tag, so recycled rows skip the
 * findViewById calls.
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
 * @description: 对比获取考试人数
 */
public class ExamContractNumAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stored as given; getCount needs it non-null, and no method here replaces it after
     * construction.
     */
    private List<ExamContractBean.Contract> contractList;

    public ExamContractNumAdapter(Context context, List<ExamContractBean.Contract> contractList) {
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
        // Views are found once per inflated row; a recycled row already carries its holder in the
        // tag, which is cast back below.
        if (view == null) {
            holder = new contractNumViewHolder();
            view = inflater.inflate(R.layout.item_class_statistics_info, null);
            holder.className = (TextView) view.findViewById(R.id.tv_item_class_statis_class);
            holder.realTest = (TextView) view.findViewById(R.id.tv_item_class_statis_realtest);
            holder.missTest = (TextView) view.findViewById(R.id.tv_item_class_statis_misstest);
            holder.prof = (TextView) view.findViewById(R.id.tv_item_class_statis_prof);
            holder.pass = (TextView) view.findViewById(R.id.tv_item_class_statis_pass);
            view.setTag(holder);
        } else {
            holder = (contractNumViewHolder) view.getTag();
        }
        // Every field is written on each call, so a recycled row never keeps text from the
        // contract it showed before.
        ExamContractBean.Contract bean = contractList.get(i);
        holder.className.setText(bean.class_name);
        holder.realTest.setText(bean.score_num);
        holder.missTest.setText(bean.lack_num);
        holder.prof.setText(bean.excellent_rate);
        holder.pass.setText(bean.pass_rate);
        return view;
    }

    /**
     * Inner class of this adapter, distinct from the class of the same name in
     * ExamContractScoreAdapter.
     */
    public class contractNumViewHolder {
        public TextView className;
        public TextView realTest;
        public TextView missTest;
        public TextView prof;
        public TextView pass;
    }
}
