/*
 * Grid adapter for the home screen's function tiles, each shown as an icon and a label taken from
 * a MainGridTypeBean. Items only build up through addAll; nothing in this class removes them.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.MainGridTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能宫格：图标加名称。
 */
public class MainGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty and belongs to the adapter, so getCount is 0 until addAll is called.
     */
    private List<MainGridTypeBean> list = new ArrayList<>();

    public MainGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces: calling it twice with the same three beans shows six tiles.
     * The grid is redrawn afterwards.
     */
    public void addAll(List<MainGridTypeBean> beans) {
        list.addAll(beans);
        notifyDataSetChanged();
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
        GridViewHolder holder;
        // Inflate and look up the child views only for a fresh row; recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_main_grid, viewGroup, false);
            holder = new GridViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_item_main_grid);
            holder.name = (TextView) view.findViewById(R.id.tv_item_main_grid);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }
        MainGridTypeBean bean = list.get(i);
        holder.image.setImageResource(bean.image_res);
        holder.name.setText(bean.type_name);
        return view;
    }

    static class GridViewHolder {
        ImageView image;
        TextView name;
    }
}
