/*
 * Binds the four annotated views of CheckExamActivity from a view source and clears them again.
 * bind must run before the activity touches any of these fields, and after unbind each of them is
 * null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class CheckExamActivity$$ViewBinder<T extends CheckExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails binding at this point
    // instead of leaving a null field. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.tv_check_exam_miss, "field 'tv_check_exam_miss'");
    target.tv_check_exam_miss = finder.castView(view, R.id.tv_check_exam_miss, "field 'tv_check_exam_miss'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
  }

  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.tv_check_exam_miss = null;
    target.mTablayout = null;
  }
}
