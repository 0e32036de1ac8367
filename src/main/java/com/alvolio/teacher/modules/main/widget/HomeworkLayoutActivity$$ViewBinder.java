/*
 * Attaches each view of the homework-assignment screen to the matching field of the activity and
 * clears those fields again later. bind looks every view up by id in the given source, casts it to
 * the field's type and stores it on the target. unbind nulls the same fields, so it belongs after
 * bind, once the views are no longer needed.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;

/**
 * Binder for HomeworkLayoutActivity: every field it sets in bind is nulled again in unbind.
 */
public class HomeworkLayoutActivity$$ViewBinder<T extends HomeworkLayoutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id makes binding fail with the quoted
   * field description. It does not leave a null field behind. castView repeats the id and
   * description so that a wrong view type is reported against the same field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // parent stays a plain View with no cast, because the activity only uses it as the anchor for
    // its bottom popups.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_homework_layout_start, "field 'rl_homework_layout_start'");
    target.rl_homework_layout_start = (RelativeLayout) finder.castView(view, R.id.rl_homework_layout_start, "field 'rl_homework_layout_start'");
    view = finder.findRequiredView(source, R.id.tv_homework_layout_start, "field 'tv_homework_layout_start'");
    target.tv_homework_layout_start = (TextView) finder.castView(view, R.id.tv_homework_layout_start, "field 'tv_homework_layout_start'");
    view = finder.findRequiredView(source, R.id.rl_homework_layout_end, "field 'rl_homework_layout_end'");
    target.rl_homework_layout_end = (RelativeLayout) finder.castView(view, R.id.rl_homework_layout_end, "field 'rl_homework_layout_end'");
    view = finder.findRequiredView(source, R.id.tv_homework_layout_end, "field 'tv_homework_layout_end'");
    target.tv_homework_layout_end = (TextView) finder.castView(view, R.id.tv_homework_layout_end, "field 'tv_homework_layout_end'");
    view = finder.findRequiredView(source, R.id.rl_homework_layout_grade, "field 'rl_homework_layout_grade'");
    target.rl_homework_layout_grade = (RelativeLayout) finder.castView(view, R.id.rl_homework_layout_grade, "field 'rl_homework_layout_grade'");
    view = finder.findRequiredView(source, R.id.tv_homework_layout_grade, "field 'tv_homework_layout_grade'");
    target.tv_homework_layout_grade = (TextView) finder.castView(view, R.id.tv_homework_layout_grade, "field 'tv_homework_layout_grade'");
    view = finder.findRequiredView(source, R.id.mygridview, "field 'mygridview'");
    target.mygridview = (MyGridView) finder.castView(view, R.id.mygridview, "field 'mygridview'");
    view = finder.findRequiredView(source, R.id.tv_homework_layout_bytime, "field 'tv_homework_layout_bytime'");
    target.tv_homework_layout_bytime = (TextView) finder.castView(view, R.id.tv_homework_layout_bytime, "field 'tv_homework_layout_bytime'");
    view = finder.findRequiredView(source, R.id.tv_homework_layout_byweek, "field 'tv_homework_layout_byweek'");
    target.tv_homework_layout_byweek = (TextView) finder.castView(view, R.id.tv_homework_layout_byweek, "field 'tv_homework_layout_byweek'");
    view = finder.findRequiredView(source, R.id.ll_homework_layout_tip, "field 'll_homework_layout_tip'");
    target.ll_homework_layout_tip = (LinearLayout) finder.castView(view, R.id.ll_homework_layout_tip, "field 'll_homework_layout_tip'");
    view = finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'");
    target.mylistview = (MyListView) finder.castView(view, R.id.mylistview, "field 'mylistview'");
    view = finder.findRequiredView(source, R.id.tv_homework_layout_sure, "field 'tv_homework_layout_sure'");
    target.tv_homework_layout_sure = (TextView) finder.castView(view, R.id.tv_homework_layout_sure, "field 'tv_homework_layout_sure'");
  }

  /**
   * Drops the references to views that bind stored, so the target no longer holds the view
   * hierarchy. Any field read after this call is null.
   */
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.rl_homework_layout_start = null;
    target.tv_homework_layout_start = null;
    target.rl_homework_layout_end = null;
    target.tv_homework_layout_end = null;
    target.rl_homework_layout_grade = null;
    target.tv_homework_layout_grade = null;
    target.mygridview = null;
    target.tv_homework_layout_bytime = null;
    target.tv_homework_layout_byweek = null;
    target.ll_homework_layout_tip = null;
    target.mylistview = null;
    target.tv_homework_layout_sure = null;
  }
}
