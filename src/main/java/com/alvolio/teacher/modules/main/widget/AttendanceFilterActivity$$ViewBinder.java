/*
 * Binds the views of the attendance filter screen to the activity's fields, and clears those
 * fields again. bind looks up each required view in source by its resource id. Every view except
 * parent is then cast to its field's declared type; parent stays a plain View. unbind sets the
 * same nine fields back to null, so the activity no longer holds its views.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class AttendanceFilterActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.AttendanceFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // parent needs no castView because its field is declared as View. The activity shows its
    // popups anchored to this view.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_attend_filter_seme, "field 'rl_attend_filter_seme'");
    target.rl_attend_filter_seme = finder.castView(view, R.id.rl_attend_filter_seme, "field 'rl_attend_filter_seme'");
    view = finder.findRequiredView(source, R.id.tv_attend_filter_seme, "field 'tv_attend_filter_seme'");
    target.tv_attend_filter_seme = finder.castView(view, R.id.tv_attend_filter_seme, "field 'tv_attend_filter_seme'");
    view = finder.findRequiredView(source, R.id.rl_attend_filter_grade, "field 'rl_attend_filter_grade'");
    target.rl_attend_filter_grade = finder.castView(view, R.id.rl_attend_filter_grade, "field 'rl_attend_filter_grade'");
    view = finder.findRequiredView(source, R.id.tv_attend_filter_grade, "field 'tv_attend_filter_grade'");
    target.tv_attend_filter_grade = finder.castView(view, R.id.tv_attend_filter_grade, "field 'tv_attend_filter_grade'");
    view = finder.findRequiredView(source, R.id.text_all, "field 'text_all'");
    target.text_all = finder.castView(view, R.id.text_all, "field 'text_all'");
    view = finder.findRequiredView(source, R.id.text_music, "field 'text_music'");
    target.text_music = finder.castView(view, R.id.text_music, "field 'text_music'");
    view = finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'");
    target.text_paint = finder.castView(view, R.id.text_paint, "field 'text_paint'");
    view = finder.findRequiredView(source, R.id.tv_attend_filter, "field 'tv_attend_filter'");
    target.tv_attend_filter = finder.castView(view, R.id.tv_attend_filter, "field 'tv_attend_filter'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field. A field added to bind needs a matching null here.
    target.parent = null;
    target.rl_attend_filter_seme = null;
    target.tv_attend_filter_seme = null;
    target.rl_attend_filter_grade = null;
    target.tv_attend_filter_grade = null;
    target.text_all = null;
    target.text_music = null;
    target.text_paint = null;
    target.tv_attend_filter = null;
  }
}
