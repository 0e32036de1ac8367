/*
 * Renders one question-type group of a practice answer sheet as a title and a grid of numbered
 * circles coloured by result. Every row receives the whole map from type code to answer list. Each
 * row picks its group by indexing the map's key array with its adapter position, so the map's
 * iteration order sets both the row order and the numbering. A tap on a circle goes to the
 * listener set through setOnGridViewItemClickListener.
 */
package com.alvolio.teacher.modules.performance.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.CircleTextView;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.modules.performance.beans.PracticeAnalysisBean;

import java.util.List;
import java.util.Map;

public class PracticeAnalysisRecycleViewHolder extends BaseViewHolder<Map<Integer,List<PracticeAnalysisBean>>> {

    TextView tv_scanstron_title;
    MyGridView gv_scantron;
    /**
     * Must be set before any circle is tapped, because the click handler calls it without a null
     * check.
     */
    public OnGridViewItemClickListener onGridViewItemClickListener;


    public PracticeAnalysisRecycleViewHolder(ViewGroup itemView, @LayoutRes int res) {
        super(itemView, res);

        tv_scanstron_title = $(R.id.tv_scanstron_title);
        gv_scantron = $(R.id.gv_scantron);

    }

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener onGridViewItemClickListener) {
        this.onGridViewItemClickListener = onGridViewItemClickListener;
    }

    @Override
    public void setData(final Map<Integer,List<PracticeAnalysisBean>> data) {
        super.setData(data);

        String title = "";

        // The key order comes from the map's own iteration order and must stay the same on every
        // call, so that the rows and the running numbers line up.
        final Integer [] practiceAnalysisBeens = data.keySet().toArray(new Integer[0]);

        // Codes 1, 8–9 and 3–7 map to the single-choice, rhythm and singing titles; any other code
        // leaves the title empty.
        switch (practiceAnalysisBeens[getAdapterPosition()]) {
            case 1:
                title = "单项选择题";
                break;
            case 8:
                title = "节奏题";
                break;
            case 9:
                title = "节奏题";
                break;
            case 3:
                title = "演唱题";
                break;
            case 4:
                title = "演唱题";
                break;
            case 5:
                title = "演唱题";
                break;
            case 6:
                title = "演唱题";
                break;
            case 7:
                title = "演唱题";
                break;
        }

        // The group list must hold at least one bean, because its first entry decides the score
        // suffix.
        final List<PracticeAnalysisBean> practiceBeens = data.get(practiceAnalysisBeens[getAdapterPosition()]);

        // When the first bean has a paper_id, its set_score is appended as the per-question score,
        // so a set_score of "2" adds "(每小题2分)".
        if (practiceBeens.get(0).paper_id != null) {
            title += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }

        tv_scanstron_title.setText(title);

        gv_scantron.setAdapter(new BaseAdapter() {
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
                CircleTextView textView = (CircleTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scantron_title,null);

                // Answer "1" gets white text on the right background, "2" gets white text on the
                // wrong background, and any other value gets green text on the undone background.
                switch (practiceBeens.get(i).answer){
                    case "1":
                        textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
                        textView.setBackgroundResource(R.drawable.practice_analysis_right);
                        break;
                    case "2":
                        textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
                        textView.setBackgroundResource(R.drawable.practice_analysis_wrong);
                        break;
                    default:
                        textView.setTextColor(getContext().getResources().getColor(R.color.green));
                        textView.setBackgroundResource(R.drawable.practice_analysis_undo);
                        break;
                }

                // numbering continues across the preceding question groups
                int num = 0;
                // Sums the sizes of all earlier groups: with groups of 5 and 3 questions, row 1
                // starts from 5, so its first circle reads 6.
                for (int j=0;j<getAdapterPosition();j++) {
                    num += data.get(practiceAnalysisBeens[j]).size();
                }

                textView.setText(String.valueOf(num + (i+1)));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bean and its index within this group, not the running number
                        // shown on the circle.
                        onGridViewItemClickListener.onGridViewItemClick(practiceBeens.get(i),i);
                    }
                });

                return textView;
            }
        });
    }

    public interface OnGridViewItemClickListener {
        void onGridViewItemClick(PracticeAnalysisBean data, int position);
    }
}
