/*
 * Shows students with an attendance icon and name, reading attendance in one of two ways chosen by
 * dataType: from the absenteeism flag in "detail" mode, and from isAtten otherwise. It holds the
 * caller's list by reference. upDataAtten replaces the list, clearData empties it in place, and
 * studentAllAtten sets isAtten on every student; each then calls notifyDataSetChanged.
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

public class StudentAttenAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StudentInfoBean> attenList;
    /**
     * Only the exact value "detail" changes behaviour; "creat" and any other string take the
     * isAtten path.
     */
    private String dataType = "creat";

    public StudentAttenAdapter(Context context, List<StudentInfoBean> attenList) {
        this.inflater = LayoutInflater.from(context);
        this.attenList = attenList;
    }

    /**
     * Does not trigger a redraw, so rows already on screen keep the old mode until the next
     * notifyDataSetChanged.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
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
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGoup) {
        StudentAttenViewHolder holder;
        // A null contentView means no recycled row, so the layout is inflated and its views are
        // cached in the tag for reuse.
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
        // Detail mode inverts the flag: absenteeism true shows atten_no and false shows atten_yes.
        // For example, a student with absenteeism false and isAtten false still shows atten_yes
        // here.
        if (dataType.equals("detail")) {
            if (info.absenteeism) {
                holder.attenState.setBackgroundResource(R.mipmap.atten_no);
            } else {
                holder.attenState.setBackgroundResource(R.mipmap.atten_yes);
            }
        } else {
            if (info.isAtten) {
                holder.attenState.setBackgroundResource(R.mipmap.atten_yes);
            } else {
                holder.attenState.setBackgroundResource(R.mipmap.atten_no);
            }
        }

        holder.studentName.setText(info.name);
        return contentView;
    }

    public void upDataAtten(List<StudentInfoBean> attenList) {
        this.attenList = attenList;
        notifyDataSetChanged();
    }

    /**
     * Clears the caller's own list as well, because attenList is held by reference.
     */
    public void clearData() {
        if (null != attenList) {
            attenList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Only isAtten changes, so in detail mode the icons, which read absenteeism, look the same
     * after this call. Nothing happens for a null or empty list.
     */
    public void studentAllAtten() {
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
