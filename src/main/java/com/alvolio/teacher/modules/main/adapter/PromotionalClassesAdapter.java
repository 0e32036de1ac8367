/*
 * List adapter showing one text row per participating school or class name, read straight from the
 * list passed in; that list must not be null, since getCount calls size on it.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;

import java.util.List;

/**
 * 活动详情里参与的学校 / 班级名称。
 */
public class PromotionalClassesAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> names;

    public PromotionalClassesAdapter(Context context, List<String> names) {
        inflater = LayoutInflater.from(context);
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView name;
        // Each row has a single TextView, so the TextView itself is stored as the tag in place of
        // a holder object, and recycled rows read it back from there.
        if (view == null) {
            view = inflater.inflate(R.layout.item_promotional_class, viewGroup, false);
            name = (TextView) view.findViewById(R.id.tv_item_promotional_class);
            view.setTag(name);
        } else {
            name = (TextView) view.getTag();
        }
        name.setText(names.get(i));
        return view;
    }
}
