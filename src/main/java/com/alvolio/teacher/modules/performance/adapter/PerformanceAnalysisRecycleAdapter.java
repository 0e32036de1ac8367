/*
 * Shows an answer-sheet summary, but first folds the given map's type codes into fewer rows. Codes
 * 3 to 7 become one row under key 3 and codes 8 and 9 one row under key 8. Codes 1, 2, 10 and 11
 * stay as they are, and any other code is left out. The folded rows live in a TreeMap, so they
 * appear in ascending key order whatever the input order. All binding reads the folded map, while
 * the constructor and addItem rebuild it from the raw map. Cells are numbered from 1 across every
 * row, and a click reports the bean and its zero-based running index.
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
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PerformanceAnalysisRecycleAdapter extends RecyclerView.Adapter<PerformanceAnalysisRecycleAdapter.ViewHolder> {

    /**
     * Folded copy of questions, rebuilt by generateQuestionsIntegrate. Its values are new lists,
     * so folding never adds to the caller's lists.
     */
    private TreeMap<Integer, ArrayList<PracticeAnalysisBean>> questionsIntegrate;
    /**
     * The map passed to the constructor, kept without a copy. addItem merges into it, and every
     * rebuild of the folded map starts from it.
     */
    private LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;
    private Context context;
    /**
     * Cache for getInnerItemCount; 0 means the questions have not been summed yet.
     */
    private int itemCount = 0;

    /**
     * Read only for score cells. A value of 1 or 3 greys them out with zero progress and hidden
     * text; any other value shows the real score or accuracy.
     */
    private int comeInType;

    public PerformanceAnalysisRecycleAdapter(int type, Context context, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions) {
        this.context = context;
        comeInType = type;
        // Created before the null check so that getItemCount and binding work on an empty map when
        // no questions are given.
        this.questionsIntegrate = new TreeMap<>();
        if (questions == null) {
            this.questions = new LinkedHashMap<>();
        } else {
            this.questions = questions;
            // Only a non-null map is folded; a null one leaves both maps empty.
            generateQuestionsIntegrate();
        }
    }

    /**
     * Sums question counts over the raw map, including any keys the folded map leaves out. The
     * total is cached in itemCount and recomputed only while it is 0, so an empty map is summed
     * again on every call.
     */
    public int getInnerItemCount() {
        if (itemCount == 0) {
            for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry : questions.entrySet()) {
                itemCount += entry.getValue().size();
            }
        }
        return itemCount;
    }

    /**
     * 对map中的值进行校对、整合
     * 该方法只用于内部
     */
    private void generateQuestionsIntegrate() {
        // Clearing first lets addItem rebuild from the whole raw map without folding the old rows
        // in twice.
        questionsIntegrate.clear();
        Set<Integer> sets = questions.keySet();
        // Walks the raw map in insertion order, so questions inside a folded row keep that order;
        // for example, {5:[a], 3:[b, c]} becomes {3:[a, b, c]}.
        for (Integer set : sets) {
            switch (set) {
                case 1:
                    putArray(set, questions.get(set));
                    break;
                case 2:
                    putArray(set, questions.get(set));
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    putArray(3, questions.get(set));
                    break;
                case 8:
                case 9:
                    putArray(8, questions.get(set));
                    break;
                case 10:
                    putArray(set, questions.get(set));
                    break;
                case 11:
                    putArray(set, questions.get(set));
                    break;
            }
        }
    }

    /**
     * 给Map的添加值。
     */
    private void putArray(Integer set, ArrayList<PracticeAnalysisBean> practiceBeens) {


        // The first list for a key is copied into a new ArrayList, so later addAll calls for the
        // same key extend that copy and not the caller's list.
        if (questionsIntegrate.get(set) == null) {
            ArrayList<PracticeAnalysisBean> ps = new ArrayList<>();
            ps.addAll(practiceBeens);
            questionsIntegrate.put(set, ps);
        } else {
            questionsIntegrate.get(set).addAll(practiceBeens);
        }
    }

    /**
     * Public, and set by either setter below. Every cell click calls it, so one of the setters
     * must run before a cell is tapped.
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 绑定数据到ViewHolder上
        // 设置List Item显示内容
        String type = "";
        // The title comes from the folded key at this position, so rows are labelled in ascending
        // key order; with every code present this gives 1, 2, 3, 8, 10, 11.
        switch (questionsIntegrate.keySet().toArray(new Integer[0])[position]) {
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
        }
        // A folded row holds the questions of several raw keys combined.
        final List<PracticeAnalysisBean> practiceBeens = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]);

        // The suffix uses the first question of the folded row, which comes from the earliest of
        // its raw keys in insertion order.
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

                    // Sums the sizes of the folded rows before this one. For example, if rows 1
                    // and 2 hold 5 and 2 questions, the third row's cell i = 0 gets index 7 and
                    // shows 8.
                    for (int m = 0; m < position; m++) {
                        count += questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[m]).size();
                    }
                    //在题的编号的起始下的累计编号
                    final int index = count + i + 1 - 1;

                    // The cell is always built anew, as a recycled view may hold another position's content or layout.
                    {
                        PracticeAnalysisBean curr = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(i);

                        int currQuesType = StringUtils.parseInt(curr.question_type);
                        // The cell kind depends on each bean's own question_type, not on the row
                        // key. Types 1, 2, 10 and 11 get a round cell coloured by answer and all
                        // others get a donut, so one folded row can mix both kinds.
                        if (currQuesType == 1 || currQuesType == 2 || currQuesType == 10 || currQuesType == 11) {
                            final CircleTextView tv = (CircleTextView) LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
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
                            // The displayed number is index + 1, with no start offset added.
                            tv.setText(String.valueOf(index + 1));
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), index);
                                }
                            });
                            view = tv;
                        } else {

                            view = View.inflate(context, R.layout.item_scantron_non_single, null);
                            TextView tv = (TextView) view.findViewById(R.id.tv_accuracy);
                            DonutProgress progress = (DonutProgress) view.findViewById(R.id.dp_progress);
                            PracticeAnalysisBean bean = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(i);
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
                                // an empty accuracy shown as 0%, and the ring takes the parsed
                                // accuracy truncated to int.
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
                                        // An answer of "0" turns the text and the unfinished part
                                        // of the ring grey; the score text is still set below.
                                        if (bean.answer.equals("0")) {
                                            tv.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                            progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                            progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                        }
                                    }
                                    tv.setText(StringUtils.getIntFromFloat(realScore) + "分");
                                    // Ring fill is real_score over set_score as a truncated
                                    // percentage against the max of 100; 4 of 10 gives 40.
                                    int p = (int) (StringUtils.parseFloat(bean.real_score) / StringUtils.parseFloat(bean.set_score) * 100);
                                    progress.setProgress(p);
                                }
                            }
                            progress.setText(String.valueOf(index + 1));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports the bean and its zero-based index within the whole
                                    // sheet.
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), index);
                                }
                            });
                        }
                    }
                    return view;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts folded rows, not questions; getInnerItemCount gives the number of questions.
        return questionsIntegrate.size();
    }

    public void addItem(LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> content, int position) {
        questions.putAll(content);
        // Refolds from the whole raw map, because a new or overwritten key can change both the
        // content and the sorted place of any folded row.
        generateQuestionsIntegrate();
        // Every row is redrawn, because folding can move rows and change the numbering of later
        // cells.
        notifyDataSetChanged();
    }

    public void setOnGridViewItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Not static, so each holder also holds a reference to its adapter. It finds the title,
     * empty-row hint and grid once per inflated row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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
