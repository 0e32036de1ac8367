/*
 * Shows an answer sheet straight from the caller's map, with no merging, so each key becomes its
 * own row: key 1 is single choice, 2 multiple choice, 3 true/false and 4 matching. Row order is
 * the iteration order of the supplied map. Each row holds a grid of numbered circles, and tapping
 * one sends a ScantronClickEvent and closes the activity.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.CircleTextView;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.event.ScantronClickEvent;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;
import com.alvolio.teacher.modules.practice.holder.ScantronListViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScantronPaintingListViewAdapter extends BaseAdapter {
    private final String TAG = this.getClass().getSimpleName();
    private BaseActivity context;
    /**
     * Held by reference, so changes to the caller's map show on the next getCount or getView.
     */
    private Map<Integer, ArrayList<PracticeBean>> datas;

    public ScantronPaintingListViewAdapter(BaseActivity context, Map<Integer, ArrayList<PracticeBean>> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Index i into values() lines up with index i into keySet() in getView, because both views
        // of a standard Map iterate the entries in the same order.
        return datas.values().toArray()[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        ScantronListViewHolder scantronListViewHolder;
        if (view != null) {
            itemView = view;
            scantronListViewHolder = (ScantronListViewHolder) itemView.getTag();
        } else {
            itemView = View.inflate(context, R.layout.item_scantron, null);
            scantronListViewHolder = new ScantronListViewHolder();
            scantronListViewHolder.tv_scanstron_title = (TextView) itemView.findViewById(R.id.tv_scanstron_title);
            scantronListViewHolder.gv_scantron = (MyGridView) itemView.findViewById(R.id.gv_scantron);
            scantronListViewHolder.tv_no_item = (TextView) itemView.findViewById(R.id.tv_no_item);
            itemView.setTag(scantronListViewHolder);
        }
        String type = "";
        // A key outside 1 to 4 leaves the title as the empty string.
        switch (datas.keySet().toArray(new Integer[0])[i]) {
            case 1:
                type = "单项选择题";
                break;
            case 2:
                type = "多项选择题";
                break;
            case 3:
                type = "判断题";
                break;
            case 4:
                type = "连线题";
                break;
            default:
                break;
        }
        scantronListViewHolder.tv_scanstron_title.setText(type);
        //GridView数据适配器开始
        final List<PracticeBean> practiceBeens = datas.get(datas.keySet().toArray(new Integer[0])[i]);
        // A group with no questions shows the empty notice and clears the grid adapter.
        if (practiceBeens.size() == 0) {
            scantronListViewHolder.tv_no_item.setVisibility(View.VISIBLE);
            // A recycled row may still hold a grid adapter from another group, and clearing it
            // stops those circles from showing under the empty notice.
            scantronListViewHolder.gv_scantron.setAdapter(null);
        } else {
            scantronListViewHolder.tv_no_item.setVisibility(View.GONE);
            scantronListViewHolder.gv_scantron.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return practiceBeens.size();
                }

                @Override
                public Object getItem(int i) {
                    return practiceBeens.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(final int i, View view, ViewGroup viewGroup) {
                    // A new circle is inflated on every call. The recycled view argument is not
                    // reused here.
                    CircleTextView textView = (CircleTextView) LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
                    // A select of "-1" gets the gray style. Any other value, including null, gets
                    // green.
                    if ("-1".equals(practiceBeens.get(i).select)) {
                        textView.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                        textView.setBackgroundResource(R.drawable.scantron_item_select);
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.green));
                        textView.setBackgroundResource(R.drawable.scantron_item_selected);
                    }
                    // Shows index plus one, so index 4 is labelled "5".
                    textView.setText(String.valueOf(practiceBeens.get(i).index + 1));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the zero-based index and then finishes the activity.
                            context.sendEvent(new ScantronClickEvent(practiceBeens.get(i).index));
                            context.finish();
                        }
                    });
                    return textView;
                }
            });
        }
        //GridView数据适配器结束
        return itemView;

    }
}
