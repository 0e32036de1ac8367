/*
 * Renders a list of RoomBean classes as selectable chips: a filled blue background with white text
 * when selected, and an outlined background with atten_color text otherwise. selectedList holds
 * the room ids selected beforehand. While drawing, any room whose room_id is in that list is
 * marked selected on the bean itself, so the mark outlives later changes to selectedList.
 * upClassData replaces the rooms, clearData empties the held list in place, and getRoomList hands
 * back that same list so the caller can read the selection.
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

public class ProDefultSelectClassAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RoomBean> roomList;
    /**
     * Kept only for ContextCompat.getColor when setting the text colors.
     */
    private Context context;
    /**
     * Room ids to show as selected. When this is null or empty, only each bean's isSelect decides
     * the look.
     */
    private List<String> selectedList;

    public ProDefultSelectClassAdapter(Context context, List<RoomBean> roomList, List<String> selectedList) {
        this.inflater = LayoutInflater.from(context);
        this.roomList = roomList;
        this.context = context;
        this.selectedList = selectedList;
    }

    /**
     * Returns the live list, not a copy, so the setSelect calls made in getView are visible to the
     * caller.
     */
    public List<RoomBean> getRoomList() {
        return roomList;
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View contentView, ViewGroup viewGoup) {
        ClassHomeworkViewHolder holder;
        if (contentView == null) {
            holder = new ClassHomeworkViewHolder();
            contentView = inflater.inflate(R.layout.item_class_homework_info, null);
            holder.className = (TextView) contentView.findViewById(R.id.tv_item_homework_class_name);
            contentView.setTag(holder);
        } else {
            holder = (ClassHomeworkViewHolder) contentView.getTag();
        }
        RoomBean info = roomList.get(i);
        if (null != selectedList && selectedList.size() > 0) {
            // getView changes the data here, not just the view. For example, with selectedList
            // ["r1"] and rooms r1 and r2 both having isSelect false, r1 gets setSelect(true) and
            // is drawn filled, while r2 falls to its own isSelect and is drawn outlined.
            if (selectedList.contains(info.room_id)) {//判断如果之前被选中，那么选中；如果是点击选中，那么也选中
                info.setSelect(true);
                holder.className.setBackgroundResource(R.drawable.bg_round_blue);
                holder.className.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                // For a room absent from selectedList, the bean's own isSelect flag, set
                // elsewhere, decides the style.
                if (info.isSelect) {
                    holder.className.setBackgroundResource(R.drawable.bg_round_blue);
                    holder.className.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.className.setBackgroundResource(R.drawable.bg_corner_blue);
                    holder.className.setTextColor(ContextCompat.getColor(context, R.color.atten_color));
                }
            }
        } else {
            // This is the same styling as the inner branch above, used when no preselected ids
            // were given.
            if (info.isSelect) {
                holder.className.setBackgroundResource(R.drawable.bg_round_blue);
                holder.className.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.className.setBackgroundResource(R.drawable.bg_corner_blue);
                holder.className.setTextColor(ContextCompat.getColor(context, R.color.atten_color));
            }
        }
        holder.className.setText(info.name);
        return contentView;
    }

    public void upClassData(List<RoomBean> roomList) {
        this.roomList = roomList;
        notifyDataSetChanged();
    }

    /**
     * Clears the list the caller passed in too, since roomList is not a copy.
     */
    public void clearData() {
        if (null != roomList) {
            roomList.clear();
        }
        notifyDataSetChanged();
    }

    public class ClassHomeworkViewHolder {
        public TextView className;
    }
}
