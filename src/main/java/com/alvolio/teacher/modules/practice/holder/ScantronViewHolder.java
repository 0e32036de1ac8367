/*
 * Binds one scantron section: a title naming the question type and a grid of cells, one per value
 * in the bean's hashMap. Each bind builds a fresh adapter over a copy of the map's values, so the
 * grid shows the map as it was at bind time. Cells are styled by whether their value is -1, and a
 * tap shows a toast with the cell's index.
 */
package com.alvolio.teacher.modules.practice.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.practice.beans.ScantronBean;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import java.util.LinkedList;

public class ScantronViewHolder extends BaseViewHolder<ScantronBean> {
    TextView tv_scanstron_title;
    GridView gv_scantron;
    public ScantronViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_scanstron_title = $(R.id.tv_scanstron_title);
        gv_scantron = $(R.id.gv_scantron);
    }

    @Override
    public void setData(ScantronBean data) {
        super.setData(data);
        MyLogUtil.e(data.toString());
        String type = "";
        // Type 1 is single choice, types 3 to 7 are singing and types 8 and 9 are rhythm; any
        // other type, 2 included, leaves the title empty.
        switch (data.question_type){
            case 1:
                type = "单项选择题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                type = "演唱题";
                break;
            case 8:
            case 9:
                type = "节奏题";
                break;
        }
        tv_scanstron_title.setText(type);
        // Copies the values in the order the map's key set yields them, so cell order follows that
        // map's iteration order.
        final LinkedList linkedList = new LinkedList();
        for (Integer key : data.hashMap.keySet()) {
           linkedList.add(data.hashMap.get(key));
        }
    gv_scantron.setAdapter(new BaseAdapter() {
        @Override
        public int getCount() {
            return linkedList.size();
        }

        @Override
        public Object getItem(int position) {
            return linkedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scantron_title, null);
            // A value of -1 gets the grey unselected background and any other value gets the green
            // selected one; the red set next replaces both text colours, so only the background
            // tells them apart.
            if ((Integer) linkedList.get(i) == -1){
                textView.setTextColor(getContext().getResources().getColor(R.color.gray_shallow));
                textView.setBackgroundResource(R.drawable.scantron_item_select);
            }else {
                textView.setTextColor(getContext().getResources().getColor(R.color.green));
                textView.setBackgroundResource(R.drawable.scantron_item_selected);
            }
           textView.setTextColor(Color.RED);
            // The size is already converted from dip, so it is passed as raw pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(), 15));
            // Shows the raw value, so a -1 cell reads "-1".
            textView.setText(String.valueOf(linkedList.get(i)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // i is zero-based, so the toast for the first cell reports 0.
                    UIHelper.showToast(getContext(),"第"+i+"被点击了");
                }
            });
            return textView;
        }
    });
    }
}
