/*
 * Field-only holder for an answer-sheet title text view and its grid.
 */
package com.alvolio.teacher.modules.performance.holder;

import android.widget.TextView;

import com.alvolio.teacher.common.views.MyGridView;

public class PracticeAnalysisViewHolder {
	public TextView tv_scanstron_title;
	public MyGridView gv_scantron;
}
