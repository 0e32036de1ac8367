/*
 * BaseAdapter that shows RoomBean entries as class-name labels and colours each one from two
 * sources: the selectedList of room ids passed in and each bean's own isSelect flag. getView
 * reuses rows through a ClassHomeworkViewHolder kept as the row's tag. upClassData swaps in a new
 * room list and clearData empties the current one; both then call notifyDataSetChanged so the list
 * redraws.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.login.beans.RoomBean;

import java.util.List;

public class ClassHomeworkAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so clearData empties the same list object the caller passed in or got
     * from getRoomList.
     */
    private List<RoomBean> roomList;
    /**
     * Room ids to mark in orange; when null or empty, only isSelect decides the style.
     */
    private List<String> selectedList;
    private Context context;

    public ClassHomeworkAdapter(Context context, List<RoomBean> roomList, List<String> selectedList) {
        inflater = LayoutInflater.from(context);
        this.roomList = roomList;
        this.context = context;
        this.selectedList = selectedList;
    }

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    @Override
    public int getCount() {
        // roomList must be non-null here; clearData keeps the list object and only removes its
        // items.
        return roomList.size();
    }

    @Override
    public Object getItem(int i) {
        return roomList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClassHomeworkViewHolder holder = null;
        // A row is inflated and its holder stored as the tag only when no recycled view is given;
        // otherwise the holder is read back from the tag.
        if (view == null) {
            holder = new ClassHomeworkViewHolder();
            view = inflater.inflate(R.layout.item_class_homework_info, null);
            holder.className = (TextView) view.findViewById(R.id.tv_item_homework_class_name);
            view.setTag(holder);
        } else {
            holder = (ClassHomeworkViewHolder) view.getTag();
        }
        RoomBean info = roomList.get(i);
        // Three styles, checked in order: room_id in selectedList gives orange, else isSelect
        // gives filled blue, else a blue outline. For example, a room whose room_id is in
        // selectedList shows orange even when its isSelect is true.
        if (selectedList != null && selectedList.size() > 0) {
            if (selectedList.contains(info.room_id)) {
                holder.className.setBackgroundResource(R.drawable.bg_round_orange);
                holder.className.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                if (info.isSelect) {
                    holder.className.setBackgroundResource(R.drawable.bg_round_blue);
                    holder.className.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.className.setBackgroundResource(R.drawable.bg_corner_blue);
                    holder.className.setTextColor(ContextCompat.getColor(context, R.color.atten_color));
                }
            }
        } else {
            // With no selected ids, the same two blue styles as above apply. Each branch sets both
            // background and text colour, because a recycled row may still carry another row's
            // style.
            if (info.isSelect) {
                holder.className.setBackgroundResource(R.drawable.bg_round_blue);
                holder.className.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.className.setBackgroundResource(R.drawable.bg_corner_blue);
                holder.className.setTextColor(ContextCompat.getColor(context, R.color.atten_color));
            }
        }
        holder.className.setText(info.name);
        return view;
    }

    public class ClassHomeworkViewHolder {
        public TextView className;
    }

    /**
     * Replaces the list reference rather than copying items, so later changes to the given list
     * show on the next redraw.
     */
    public void upClassData(List<RoomBean> roomList) {
        this.roomList = roomList;
        notifyDataSetChanged();
    }

    /**
     * Removes the items but keeps the list object; a null list is skipped, but the refresh still
     * runs.
     */
    public void clearData() {
        if (roomList != null) {
            roomList.clear();
        }
        notifyDataSetChanged();
    }
}
