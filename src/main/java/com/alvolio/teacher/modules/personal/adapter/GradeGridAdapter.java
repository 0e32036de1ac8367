/*
 * Grid adapter for class names: addAll appends rooms to its list and refreshes the grid, and
 * getView writes each RoomBean's name into a recycled cell.
 */
package com.alvolio.teacher.modules.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.login.beans.RoomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级：一个年级下的各班名称。
 */
public class GradeGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RoomBean> list = new ArrayList<>();

    public GradeGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so calling it twice with the same rooms lists every class
     * twice.
     */
    public void addAll(ArrayList<RoomBean> rooms) {
        list.addAll(rooms);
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
        TextView name;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grade_grid, viewGroup, false);
            name = (TextView) view.findViewById(R.id.tv_item_grade_class);
            // The TextView itself is kept as the cell's tag, so a recycled cell skips findViewById
            // and the else branch just casts the tag back.
            view.setTag(name);
        } else {
            name = (TextView) view.getTag();
        }
        name.setText(list.get(i).getName());
        return view;
    }
}
