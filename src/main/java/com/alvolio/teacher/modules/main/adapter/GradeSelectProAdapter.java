/*
 * Lists grade rows, each holding a nested grid of rooms that the user toggles on and off, and
 * records the chosen room ids in a list of strings passed in by the caller. getView binds one
 * grade. It builds a fresh inner adapter over that grade's rooms and wires a grid click listener
 * that flips a room's selected flag and adds or removes its id in the shared list. It also posts
 * bus events for taps on the row and on its delete icon. The inner adapter reads the same shared
 * list when drawing, so an id found there paints its room as selected.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.ItemDelGradeEvent;
import com.alvolio.teacher.event.ItemSelectGradeEvent;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.modules.main.bean.ProSelectClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 教室年级选择
 */
public class GradeSelectProAdapter extends BaseAdapter {
    /**
     * Backing rows; getGradeList returns this same list reference, so callers that edit it change
     * what the adapter shows.
     */
    private List<ProSelectClassBean> gradeList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied: room taps add and remove room ids here, and the inner adapter
     * reads it to decide which rooms to highlight.
     */
    private ArrayList<String> selectedList;

    /**
     * Decides whether each row's delete icon is visible; it is only read in getView.
     */
    private boolean showDel=false;

    public List<ProSelectClassBean> getGradeList() {
        return gradeList;
    }

    public GradeSelectProAdapter(Context context, List<ProSelectClassBean> gradeList, ArrayList<String> selectedList) {
        this.inflater = LayoutInflater.from(context);
        this.gradeList = gradeList;
        this.context=context;
        this.selectedList=selectedList;
    }

    public boolean isShowDel() {
        return showDel;
    }

    /**
     * Only stores the flag; rows already on screen show or hide the delete icon after the list is
     * refreshed.
     */
    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    @Override
    public int getCount() {
        return gradeList.size();
    }

    @Override
    public Object getItem(int i) {
        return gradeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        GradeProViewHolder holder;
        // On first use this inflates the row and caches its four child views in a holder; recycled
        // rows get the holder back from the view's tag.
        if (view == null) {
            holder = new GradeProViewHolder();
            view = inflater.inflate(R.layout.item_pro_class_select, null);
            holder.item_pro_class_select = (RelativeLayout) view.findViewById(R.id.item_pro_class_select);
            holder.gradeName = (TextView) view.findViewById(R.id.item_tv_pro_grade_show);
            holder.delSelect = (ImageView) view.findViewById(R.id.item_iv_pro_class_del);
            holder.item_mygridview = (MyGridView) view.findViewById(R.id.item_mygridview);
            view.setTag(holder);
        } else {
            holder = (GradeProViewHolder) view.getTag();
        }
        final ProSelectClassBean itemBean = gradeList.get(i);
        List<RoomBean> info=itemBean.getRoomInfo();
        // A new inner adapter is created on every bind, so the grid shows this row's rooms even
        // when the row view is recycled from another grade.
        final ItemClassShowAdapter adapter=new ItemClassShowAdapter(info);
        holder.gradeName.setText(itemBean.getGradeString());
        holder.item_mygridview.setAdapter(adapter);
        // The listener is replaced on every bind and captures this bind's adapter, so taps act on
        // the rooms of the grade now shown.
        holder.item_mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                RoomBean info= (RoomBean) adapter.getItem(i1);
                // A selected room is cleared and its id removed from the shared list; an
                // unselected room is set and its id appended. Example: tapping room "r1" twice
                // adds "r1" and then removes it, leaving the list as it was.
                if(info.isSelect){
                    info.isSelect = false;
                    if(selectedList!=null&&selectedList.size()>0){
                        if(selectedList.contains(info.room_id)){
                            selectedList.remove(info.room_id);
                        }
                    }
                }else{
                    info.isSelect = true;
                    selectedList.add(info.room_id);
                }
                // Redraws only this grade's grid so the tapped room's colours update.
                adapter.notifyDataSetChanged();
            }
        });
        // The whole row posts ItemSelectGradeEvent with the position bound here; the bus
        // subscriber decides what selecting a grade does.
        holder.item_pro_class_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new ItemSelectGradeEvent(i));
            }
        });
        if (showDel) {
            holder.delSelect.setVisibility(View.VISIBLE);
        } else {
            holder.delSelect.setVisibility(View.GONE);
        }

        // Posts ItemDelGradeEvent with this row's position; the listener is attached even while
        // the icon is GONE, but a GONE view receives no taps.
        holder.delSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new ItemDelGradeEvent(i));
            }
        });
        return view;
    }

    public class GradeProViewHolder {
        public TextView gradeName;
        public ImageView delSelect;
        public MyGridView item_mygridview;
        public RelativeLayout item_pro_class_select;
    }

    /**
     * Grid adapter for one grade's rooms; it reads the outer selectedList, inflater and context,
     * so it exists only inside an outer instance.
     */
    private class ItemClassShowAdapter extends BaseAdapter {

        private List<RoomBean> roomList;

        public ItemClassShowAdapter(List<RoomBean> roomList){
            this.roomList=roomList;
        }


        @Override
        public int getCount() {
            return roomList.size();
        }

        @Override
        public Object getItem(int position) {
            return roomList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ItemRoomViewHolder holdder;
            if (view == null) {
                holdder = new ItemRoomViewHolder();
                view= inflater.inflate(R.layout.item_class_homework_info,null);
                holdder.className=(TextView) view.findViewById(R.id.tv_item_homework_class_name);

                view.setTag(holdder);
            }else{
                holdder= (ItemRoomViewHolder) view.getTag();
            }

            RoomBean info=roomList.get(position);
            // An id in the shared list forces the room's flag to true and paints it filled;
            // otherwise the room's own isSelect flag chooses between the filled and the outlined
            // style. Example: with selectedList ["r2"], room r2 is drawn filled even if its flag
            // was false, and room r3 with a false flag is drawn outlined.
            if(selectedList!=null&&selectedList.size()>0){
                if(selectedList.contains(info.room_id)){
                    info.setSelect(true);
                    holdder.className.setBackgroundResource(R.drawable.bg_round_blue);
                    holdder.className.setTextColor(ContextCompat.getColor(context,R.color.white));
                }else{
                    if(info.isSelect){
                        holdder.className.setBackgroundResource(R.drawable.bg_round_blue);
                        holdder.className.setTextColor(ContextCompat.getColor(context,R.color.white));
                    }else {
                        holdder.className.setBackgroundResource(R.drawable.bg_corner_blue);
                        holdder.className.setTextColor(ContextCompat.getColor(context, R.color.atten_color));
                    }
                }
            }else{
                // With a null or empty shared list, only the room's own flag picks the style.
                if(info.isSelect){
                    holdder.className.setBackgroundResource(R.drawable.bg_round_blue);
                    holdder.className.setTextColor(ContextCompat.getColor(context,R.color.white));
                }else {
                    holdder.className.setBackgroundResource(R.drawable.bg_corner_blue);
                    holdder.className.setTextColor(ContextCompat.getColor(context, R.color.atten_color));
                }
            }

            holdder.className.setText(info.name);

            return view;
        }


        public class ItemRoomViewHolder{
            public TextView className;
        }
    }

}
