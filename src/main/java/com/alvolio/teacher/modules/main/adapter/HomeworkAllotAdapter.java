/*
 * Shows homework assignments, one row each with detail, start and end text, using a holder cached
 * in the view's tag. The data can be replaced with upAllotData or emptied in place with clearData,
 * and both redraw at once.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.HomeworkAllotBean;

import java.util.List;

public class HomeworkAllotAdapter extends BaseAdapter {
    private List<HomeworkAllotBean> allotList;
    private LayoutInflater inflater;

    public HomeworkAllotAdapter(Context context, List<HomeworkAllotBean> allotList) {
        this.inflater = LayoutInflater.from(context);
        this.allotList = allotList;
    }

    @Override
    public int getCount() {
        return allotList.size();
    }

    @Override
    public Object getItem(int i) {
        return allotList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HomeworkAllotViewHolder holder;
        // On first use this inflates the row and caches its three text views; recycled rows get
        // the holder back from the tag.
        if (view == null) {
            holder = new HomeworkAllotViewHolder();
            view = inflater.inflate(R.layout.item_allot_homework, null);
            holder.detail = (TextView) view.findViewById(R.id.tv_item_allot_homework_detail);
            holder.start = (TextView) view.findViewById(R.id.tv_item_allot_homework_start);
            holder.end = (TextView) view.findViewById(R.id.tv_item_allot_homework_end);
            view.setTag(holder);
        } else {
            holder = (HomeworkAllotViewHolder) view.getTag();
        }

        HomeworkAllotBean info = allotList.get(i);
        holder.detail.setText(info.homeworkDetail);
        holder.start.setText(info.homeworkStartData);
        // The end text comes through a getter, while detail and start are read straight from
        // fields.
        holder.end.setText(info.getHomeworkEndData());

        return view;
    }


    /**
     * Keeps the caller's list by reference, so the caller's later changes show on the next redraw.
     */
    public void upAllotData(List<HomeworkAllotBean> allotList) {
        this.allotList = allotList;
        notifyDataSetChanged();
    }


    public class HomeworkAllotViewHolder {
        public TextView start;
        public TextView end;
        public TextView detail;
    }

    /**
     * Empties the current list object itself, so any other holder of the same reference sees it
     * emptied too; a null list is not touched.
     */
    public void clearData() {
        if (allotList != null) {
            allotList.clear();
        }
        notifyDataSetChanged();
    }
}
