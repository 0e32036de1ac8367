/*
 * List adapter for a chart legend, showing one row per ContractClassColorBean as a colour swatch
 * plus the class name. It reads the caller's list by reference, so later changes to that list
 * appear once notifyDataSetChanged is called.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ContractClassColorBean;

import java.util.List;

/**
 * 对比图的图例：每个班级一个色块加班级名称。
 */
public class ExamClassColorAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ContractClassColorBean> list;

    public ExamClassColorAdapter(Context context, List<ContractClassColorBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ColorViewHolder holder;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and kept in the tag, so reused rows skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.item_exam_class_color, viewGroup, false);
            holder = new ColorViewHolder();
            holder.color = view.findViewById(R.id.v_item_class_color);
            holder.name = (TextView) view.findViewById(R.id.tv_item_class_color_name);
            view.setTag(holder);
        } else {
            holder = (ColorViewHolder) view.getTag();
        }
        ContractClassColorBean bean = list.get(i);
        holder.name.setText(bean.name);
        // bean.color must be a string Color.parseColor accepts, such as "#FF0000" or a known
        // colour name; anything else makes it throw IllegalArgumentException.
        holder.color.setBackgroundColor(Color.parseColor(bean.color));
        return view;
    }

    static class ColorViewHolder {
        View color;
        TextView name;
    }
}
