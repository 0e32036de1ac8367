/*
 * Shows an answer-sheet summary with one RecyclerView row per map key. Each row has a title naming
 * the question type, plus the per-question score when the first question has set_score, and below
 * it a grid with one cell per PracticeAnalysisBean. Rows follow the LinkedHashMap's insertion
 * order; each bind finds its key by turning the key set into an array and indexing it by position.
 * Cells number questions continuously across rows, offset by startIndex. A click passes the bean
 * and its zero-based running index, without startIndex, to onGridItemClickListener.
 */
package com.alvolio.teacher.modules.performance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.CircleTextView;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.interfaces.OnGridItemClickListener;
import com.alvolio.teacher.modules.performance.beans.PracticeAnalysisBean;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PerformanceAnalysisPaintingRecycleAdapter extends RecyclerView.Adapter<PerformanceAnalysisPaintingRecycleAdapter.ViewHolder> {

    /**
     * Keyed by question-type code, and each value holds that type's questions in display order.
     * The constructor keeps the given map itself rather than a copy, so addItem writes into the
     * caller's map.
     */
    private LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;
    private Context context;

    /**
     * Read only when a score cell is built. A value of 1 or 3 draws the cell grey with zero
     * progress and no score text; any other value shows the score or accuracy.
     */
    private int comeInType;

    private int startIndex;//显示的开始的数字

    /**
     * Does not notify the adapter, because getView reads startIndex when it builds a cell, so the
     * new offset appears only on cells built after this call.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * A null map is replaced by an empty one, so getItemCount returns 0 and nothing is bound.
     */
    public PerformanceAnalysisPaintingRecycleAdapter(int type, Context context, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions) {
        this.context = context;
        this.comeInType = type;
        if (questions == null) {
            this.questions = new LinkedHashMap<>();
        } else {
            this.questions = questions;
        }
    }

    /**
     * Public, and set by either setter below. Every cell click calls it, so one of the setters
     * must run before the user taps a cell.
     */
    public OnGridItemClickListener onGridItemClickListener;

    public void setOnGridItemClickListener(OnGridItemClickListener<PracticeAnalysisBean> onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建一个View，实际上就是一个LayoutInflater把R.layout.item_scantron解析,
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scantron, parent, false);
        // 创建一个ViewHolder
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据到ViewHolder上
        // 设置List Item显示内容
        String type = "";
        // The key at this position picks the title. Keys 1 to 5 have labels; any other key leaves
        // the title empty apart from the score suffix.
        switch (questions.keySet().toArray(new Integer[0])[position]) {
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
            case 5:
                type = "表现题";
                break;
        }
        // This row's questions. The grid adapter and click handlers below capture the list and
        // read it whenever they run.
        final List<PracticeAnalysisBean> practiceBeens = questions.get(questions.keySet().toArray(new Integer[0])[position]);

        // The row shows one per-question score, taken from its first question; for example, key 1
        // with set_score "2" gives 单项选择题(每小题2分).
        if (!practiceBeens.isEmpty() && !StringUtils.isEmpty(practiceBeens.get(0).set_score)) {
            type += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        holder.tv_scanstron_title.setText(type);

        // 当该题型下没有小题时显示提示，否则加载数据
        // A recycled holder may come from a row of the other kind, so the hint and the grid are set
        // both ways.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);
            // A new BaseAdapter is made on every bind and reads this call's practiceBeens and
            // position, so a recycled grid never keeps the cells of another row.
            holder.gv_scantron.setAdapter(new BaseAdapter() {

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
                    //之前各题型中的小题总数
                    int count = 0;

                    // Sums the sizes of all rows before this one, in map order, to get the running
                    // offset. For example, rows of 4 and 3 questions put the third row's cells
                    // after 7 questions, so count is 7.
                    for (int m = 0; m < position; m++) {
                        count += questions.get(questions.keySet().toArray(new Integer[0])[m]).size();
                    }
                    //在题的编号的起始下的累计编号
                    final int index = count + i + 1 - 1;

                    // The cell is always built anew, as a recycled view may hold another position's content or layout.
                    {
                        final PracticeAnalysisBean curr = questions.get(questions.keySet().toArray(new Integer[0])[position]).get(i);
                        // Question type 5 gets a donut cell showing a score or accuracy; every
                        // other type gets a round numbered cell coloured by its answer.
                        if (StringUtils.parseInt(curr.question_type) == 5) {
                            view = View.inflate(context, R.layout.item_scantron_non_single, null);
                            TextView tv = (TextView) view.findViewById(R.id.tv_accuracy);
                            DonutProgress progress = (DonutProgress) view.findViewById(R.id.dp_progress);
                            PracticeAnalysisBean bean = questions.get(questions.keySet().toArray(new Integer[0])[position]).get(i);
                            progress.setMax(100);
                            if (comeInType == 1 || comeInType == 3) {
                                tv.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                tv.setVisibility(View.GONE);
                                progress.setProgress(0);
                                ((FrameLayout.LayoutParams) progress.getLayoutParams()).topMargin = 0;
                            } else {
                                // Without real_score the cell shows accuracy as a percentage, with
                                // an empty accuracy shown as 0%. The ring takes the parsed
                                // accuracy, truncated to int.
                                if (bean.real_score == null) {
                                    if (StringUtils.isEmpty(bean.accuracy)) {
                                        tv.setText("0%");
                                    } else {
                                        tv.setText(bean.accuracy + "%");
                                    }
                                    progress.setProgress((int) StringUtils.parseFloat(bean.accuracy));
                                } else {
                                    float realScore = StringUtils.parseFloat(bean.real_score);
                                    //如果为0，字体颜色注意修改
                                    if (!StringUtils.isEmpty(bean.answer)) {
                                        // An answer of "0" turns the text and the ring's
                                        // unfinished stroke grey, but the score is still shown.
                                        if (bean.answer.equals("0")) {
                                            tv.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                            progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                            progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                        }
                                    }
                                    tv.setText(StringUtils.getIntFromFloat(realScore) + "分");
                                    // Ring fill is real_score over set_score as a truncated
                                    // percentage of the max of 100 set above; 3 of 5 gives 60.
                                    int p = (int) (StringUtils.parseFloat(bean.real_score) / StringUtils.parseFloat(bean.set_score) * 100);
                                    progress.setProgress(p);
                                }
                            }
                            // The ring label is the one-based running number plus startIndex.
                            progress.setText(String.valueOf(startIndex + index + 1));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports the zero-based index without startIndex, so
                                    // listeners get a position in the whole sheet rather than the
                                    // label shown.
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), index);
                                }
                            });
                        } else {
                            CircleTextView tv = (CircleTextView) LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
                            if (!StringUtils.isEmpty(practiceBeens.get(i).answer)) {
                                // Answer "1" gets the right-answer background and "2" the
                                // wrong-answer one, both with white text. Any other answer, or an
                                // empty one, gets the grey undo style.
                                switch (practiceBeens.get(i).answer) {
                                    case "1":
                                        tv.setTextColor(context.getResources().getColor(android.R.color.white));
                                        tv.setBackgroundResource(R.drawable.practice_analysis_right);
                                        break;
                                    case "2":
                                        tv.setTextColor(context.getResources().getColor(android.R.color.white));
                                        tv.setBackgroundResource(R.drawable.practice_analysis_wrong);
                                        break;
                                    default:
                                        tv.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                        tv.setBackgroundResource(R.drawable.practice_analysis_undo);
                                        break;
                                }
                            } else {
                                tv.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                tv.setBackgroundResource(R.drawable.practice_analysis_undo);
                            }
                            tv.setText(String.valueOf(startIndex + index + 1));
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), index);
                                }
                            });
                            view = tv;
                        }
                    }
                    return view;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Keys already present are overwritten in place and keep their original position, so the
     * whole list is reported changed.
     */
    public void addItem(LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> content, int position) {
        questions.putAll(content);
        // Every row is redrawn, and the cumulative numbering of each later cell may change with
        // it.
        notifyDataSetChanged();
    }

    public void setOnGridViewItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Finds the title, empty-row hint and grid once per inflated row view, so binding only sets
     * their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_no_item, tv_scanstron_title;
        public MyGridView gv_scantron;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_no_item = (TextView) itemView.findViewById(R.id.tv_no_item);
            tv_scanstron_title = (TextView) itemView.findViewById(R.id.tv_scanstron_title);
            gv_scantron = (MyGridView) itemView.findViewById(R.id.gv_scantron);
        }
    }
}
