/*
 * Builds an answer sheet for a ListView: each row is a question group with a title and a grid of
 * numbered circles, one per question. The constructor merges the caller's map, keyed by question
 * type, into datasIntegrate, and every list method reads only that merged map. Rows follow
 * ascending group key. Tapping a circle sends a ScantronClickEvent with the question's index
 * through the activity and then closes it.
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
import java.util.Set;
import java.util.TreeMap;

public class ScantronListViewAdapter extends BaseAdapter {
    private final String TAG = this.getClass().getSimpleName();
    private BaseActivity context;
    /**
     * The caller's map, keyed by question type number. Its lists are read but never changed,
     * because putArray copies them.
     */
    private Map<Integer, ArrayList<PracticeBean>> datas;
    /**
     * A TreeMap whose keys can only be 1, 2, 3, 8, 10 or 11, in ascending order. Row i is the i-th
     * key.
     */
    private Map<Integer, ArrayList<PracticeBean>> datasIntegrate;

    public ScantronListViewAdapter(BaseActivity context, Map<Integer, ArrayList<PracticeBean>> datas) {
        this.context = context;
        this.datas = datas;
        this.datasIntegrate = generatedatasIntegrate();
    }

    /**
     * 把题目按类型归类
     */
    private Map<Integer, ArrayList<PracticeBean>> generatedatasIntegrate() {
        // Types 3 to 7 merge into group 3, types 8 and 9 into group 8, and types 1, 2, 10 and 11
        // keep their own key; any other type is dropped. For example {1:[a], 4:[b], 6:[c], 9:[d],
        // 12:[e]} becomes {1:[a], 3:[b, c], 8:[d]}, which gives 3 rows. Within a group, list order
        // follows the iteration order of datas.
        datasIntegrate = new TreeMap<Integer, ArrayList<PracticeBean>>();
        Set<Integer> sets = datas.keySet();
        for (Integer set : sets) {
            switch (set) {
                case 1://单选
                    putArray(set, datas.get(set));
                    break;
                case 2://多选
                    putArray(set, datas.get(set));
                    break;
                case 3://演唱题
                case 4:
                case 5:
                case 6:
                case 7:
                    putArray(3, datas.get(set));
                    break;
                case 8://节奏题
                case 9:
                    putArray(8, datas.get(set));
                    break;
                case 10://判断题
                    putArray(set, datas.get(set));
                    break;
                case 11://连线题
                    putArray(set, datas.get(set));
                    break;
                default:
                    break;
            }
        }
        return datasIntegrate;
    }

    private void putArray(Integer set, ArrayList<PracticeBean> practiceBeens) {
        // The first list for a key is copied, so later addAll calls for merged types grow the copy
        // and not the caller's list in datas.
        if (datasIntegrate.get(set) == null) {
            ArrayList<PracticeBean> ps = new ArrayList<>();
            ps.addAll(practiceBeens);
            datasIntegrate.put(set, ps);
        } else {
            datasIntegrate.get(set).addAll(practiceBeens);
        }
    }


    @Override
    public int getCount() {
        // Counts groups, not questions.
        return datasIntegrate.size();
    }

    @Override
    public Object getItem(int i) {
        // TreeMap values iterate in key order, so index i here matches the key at index i that
        // getView uses.
        return datasIntegrate.values().toArray()[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        ScantronListViewHolder scantronListViewHolder;
        // A recycled row reuses the ScantronListViewHolder stored in its tag. A new row is
        // inflated and tagged once.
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
        // Looks up the i-th group key to choose the row title. A key with no matching case leaves
        // the title empty.
        switch (datasIntegrate.keySet().toArray(new Integer[0])[i]) {
            case 1:
                type = "单项选择题";
                break;
            case 2:
                type = "多项选择题";
                break;
            case 3:
                type = "演唱题";
                break;
            case 4:
                type = "演唱题";
                break;
            case 5:
                type = "演唱题";
                break;
            case 6:
                type = "演唱题";
                break;
            case 7:
                type = "演唱题";
                break;
            case 8:
                type = "节奏题";
                break;
            case 9:
                type = "节奏题";
                break;
            case 10:
                type = "判断题";
                break;
            case 11:
                type = "连线题";
                break;
            default:
                break;
        }
        scantronListViewHolder.tv_scanstron_title.setText(type);
        //GridView数据适配器开始
        final List<PracticeBean> practiceBeens = datasIntegrate.get(datasIntegrate.keySet().toArray(new Integer[0])[i]);
        // An empty group shows the no-item notice in place of the grid.
        if (practiceBeens.size() == 0) {
            scantronListViewHolder.tv_no_item.setVisibility(View.VISIBLE);
        } else {
            scantronListViewHolder.tv_no_item.setVisibility(View.GONE);
            // A new grid adapter is built on every bind. It captures this row's final list, so the
            // circles belong to the row's current group.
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
                    CircleTextView textView;
                    // The circle itself is the grid cell, with its SubViewHolder in the tag so a
                    // recycled cell can be found again.
                    if (view == null) {
                        textView = (CircleTextView) LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
                        SubViewHolder holder = new SubViewHolder();
                        holder.textView = textView;
                        textView.setTag(holder);
                    } else {
                        SubViewHolder holder = (SubViewHolder) view.getTag();
                        textView = holder.textView;
                    }
                    // Only a select of exactly "-1" gets the gray unselected style. Any other
                    // value, including null, gets the green style.
                    if ("-1".equals(practiceBeens.get(i).select)) {
                        textView.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                        textView.setBackgroundResource(R.drawable.scantron_item_select);
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.green));
                        textView.setBackgroundResource(R.drawable.scantron_item_selected);
                    }
                    // index is zero-based, so the question with index 0 shows "1".
                    textView.setText(String.valueOf(practiceBeens.get(i).index + 1));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The event carries the zero-based index, not the label number. The
                            // activity is finished right after the event is sent.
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

    /**
     * Holds the circle of a grid cell so recycled cells skip the cast lookup.
     */
    public static class SubViewHolder {
        public CircleTextView textView;
    }
}
