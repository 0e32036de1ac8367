/*
 * Backs an Android AdapterView with a list of students, drawing each row as an attended or
 * not-attended icon beside the student's name. The adapter keeps the caller's list by reference.
 * upDataAtten swaps that list, clearData empties it in place, and studentAllAtten marks every
 * student attended. Each of these then calls notifyDataSetChanged, so the view redraws from the
 * current data.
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
import com.alvolio.teacher.modules.main.bean.StudentInfoBean;

import java.util.List;

public class ParticipationStudentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so changes made here are seen by whoever
     * passed it in, and the reverse.
     */
    private List<StudentInfoBean> attenList;

    public ParticipationStudentAdapter(Context context, List<StudentInfoBean> attenList) {
        this.inflater = LayoutInflater.from(context);
        this.attenList = attenList;
    }

    @Override
    public int getCount() {
        return attenList.size();
    }

    @Override
    public Object getItem(int i) {
        return attenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the student when
        // the list changes.
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGoup) {
        StudentAttenViewHolder holder;
        // contentView is null only when no recycled row is available. The row is then inflated
        // once, and its child views are cached in the tag so later reuses skip findViewById.
        if (contentView == null) {
            holder = new StudentAttenViewHolder();
            contentView = inflater.inflate(R.layout.item_atten_student_info, null);
            holder.attenState = (ImageView) contentView.findViewById(R.id.img_item_atten_student_state);
            holder.studentName = (TextView) contentView.findViewById(R.id.tv_item_atten_student_name);
            contentView.setTag(holder);
        } else {
            holder = (StudentAttenViewHolder) contentView.getTag();
        }

        StudentInfoBean info = attenList.get(i);
        // Both branches set the icon; without the else, a recycled row would keep the previous
        // student's icon.
        if (info.isAtten) {
            holder.attenState.setBackgroundResource(R.mipmap.atten_yes);
        } else {
            holder.attenState.setBackgroundResource(R.mipmap.atten_no);
        }
        holder.studentName.setText(info.name);
        return contentView;
    }

    public void upDataAtten(List<StudentInfoBean> attenList) {
        this.attenList = attenList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, which also clears the caller's list; when the list is null,
     * only the redraw happens.
     */
    public void clearData() {
        if (null != attenList) {
            attenList.clear();
        }
        notifyDataSetChanged();
    }

    public void studentAllAtten() {
        // Skips the redraw when the list is null or empty, since there is nothing to mark.
        if (null != attenList && attenList.size() > 0) {
            for (StudentInfoBean studentInfo : attenList) {
                studentInfo.isAtten = true;
            }
            notifyDataSetChanged();
        }
    }


    public class StudentAttenViewHolder {
        public ImageView attenState;
        public TextView studentName;
    }
}
