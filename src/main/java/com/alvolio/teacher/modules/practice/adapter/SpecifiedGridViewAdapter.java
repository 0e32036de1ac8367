/*
 * Fills a grid with one cell per question type number taken from a Set. Each cell is inflated
 * fresh and shows a type name and a count. Types 3 to 7 share one name and types 8 and 9 share
 * another. The cell at position 0 is left as the layout defines it.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;

import java.util.Set;

public class SpecifiedGridViewAdapter extends BaseAdapter {
    private Context context;
    private Set<Integer> datas;

    public SpecifiedGridViewAdapter(Context context, Set<Integer> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Converts the set to an array on each call. The element at a position depends on the Set
        // implementation's iteration order.
        return datas.toArray(new Integer[0])[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_specified, null);
        TextView tv_type_text = (TextView) view.findViewById(R.id.tv_type_text);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        String practiceTypeName = null;
        int type = datas.toArray(new Integer[0])[position];
        // Position 0 is skipped, so its name and number views keep the layout's own text.
        if (position != 0) {
            switch (type) {
                case 1:
                    practiceTypeName = "单项选择题";
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    practiceTypeName = "演唱题";
                    break;
                case 8:
                case 9:
                    practiceTypeName = "节奏题";
                    break;
                // Type 2 and any type outside the cases leave practiceTypeName null before it is
                // set on the view.
                default:
                    break;
            }
            tv_type_text.setText(practiceTypeName);
            // The count text is the fixed value 3 followed by 题, whatever the type.
            tv_number.setText(3 + "题");
        }

        return view;
    }
}
