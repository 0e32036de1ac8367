/*
 * Binds the exam filter screen's layout views onto its fields and releases them again. bind looks
 * up each view by its resource id through the ButterKnife finder, which fails with the quoted
 * field description when a required view is missing. It then casts the view to the field's
 * declared type. unbind clears the same nine fields to null, so the activity no longer holds the
 * views.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;

public class ExamFilterActivity$$ViewBinder<T extends ExamFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The parent field is typed as a plain View, so it needs no cast; in the activity it serves
    // only as the anchor for the bottom popups.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_exam_filter_time, "field 'rl_exam_filter_time'");
    target.rl_exam_filter_time = (RelativeLayout) finder.castView(view, R.id.rl_exam_filter_time, "field 'rl_exam_filter_time'");
    view = finder.findRequiredView(source, R.id.tv_exam_filter_time, "field 'tv_exam_filter_time'");
    target.tv_exam_filter_time = (TextView) finder.castView(view, R.id.tv_exam_filter_time, "field 'tv_exam_filter_time'");
    view = finder.findRequiredView(source, R.id.rl_exam_filter_grade, "field 'rl_exam_filter_grade'");
    target.rl_exam_filter_grade = (RelativeLayout) finder.castView(view, R.id.rl_exam_filter_grade, "field 'rl_exam_filter_grade'");
    view = finder.findRequiredView(source, R.id.tv_exam_filter_grade, "field 'tv_exam_filter_grade'");
    target.tv_exam_filter_grade = (TextView) finder.castView(view, R.id.tv_exam_filter_grade, "field 'tv_exam_filter_grade'");
    // The three grids share the MyGridView type, and each cast is checked against that type for
    // its id.
    view = finder.findRequiredView(source, R.id.gv_exam_textbook, "field 'gv_exam_textbook'");
    target.gv_exam_textbook = (MyGridView) finder.castView(view, R.id.gv_exam_textbook, "field 'gv_exam_textbook'");
    view = finder.findRequiredView(source, R.id.gv_exam_level, "field 'gv_exam_level'");
    target.gv_exam_level = (MyGridView) finder.castView(view, R.id.gv_exam_level, "field 'gv_exam_level'");
    view = finder.findRequiredView(source, R.id.gv_exam_cate, "field 'gv_exam_cate'");
    target.gv_exam_cate = (MyGridView) finder.castView(view, R.id.gv_exam_cate, "field 'gv_exam_cate'");
    view = finder.findRequiredView(source, R.id.tv_exam_filter, "field 'tv_exam_filter'");
    target.tv_exam_filter = (TextView) finder.castView(view, R.id.tv_exam_filter, "field 'tv_exam_filter'");
  }

  /**
   * Must null every field that bind set; a field added to bind but not here keeps its view
   * referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.rl_exam_filter_time = null;
    target.tv_exam_filter_time = null;
    target.rl_exam_filter_grade = null;
    target.tv_exam_filter_grade = null;
    target.gv_exam_textbook = null;
    target.gv_exam_level = null;
    target.gv_exam_cate = null;
    target.tv_exam_filter = null;
  }
}
