/*
 * Connects ClassTrackRecordActivity's six view fields to the views of the bound layout and clears
 * them again. bind resolves each id from source through the finder, requires that view to exist,
 * and casts it to the field's declared type. unbind sets the same six fields back to null so the
 * activity stops holding the views.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class ClassTrackRecordActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.ClassTrackRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // parent is declared as a plain View, so it is assigned without castView. The quoted field
    // text only labels the field in the finder's failure message.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_grade_record_list_seme, "field 'rl_grade_record_list_seme'");
    target.rl_grade_record_list_seme = (RelativeLayout) finder.castView(view, R.id.rl_grade_record_list_seme, "field 'rl_grade_record_list_seme'");
    view = finder.findRequiredView(source, R.id.tv_grade_record_list_seme, "field 'tv_grade_record_list_seme'");
    target.tv_grade_record_list_seme = (TextView) finder.castView(view, R.id.tv_grade_record_list_seme, "field 'tv_grade_record_list_seme'");
    view = finder.findRequiredView(source, R.id.rl_grade_record_list_grade, "field 'rl_grade_record_list_grade'");
    target.rl_grade_record_list_grade = (RelativeLayout) finder.castView(view, R.id.rl_grade_record_list_grade, "field 'rl_grade_record_list_grade'");
    view = finder.findRequiredView(source, R.id.tv_grade_record_list_grade, "field 'tv_grade_record_list_grade'");
    target.tv_grade_record_list_grade = (TextView) finder.castView(view, R.id.tv_grade_record_list_grade, "field 'tv_grade_record_list_grade'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // This nulls exactly the fields that bind assigns, so a field added to bind needs a matching
    // line here.
    target.parent = null;
    target.rl_grade_record_list_seme = null;
    target.tv_grade_record_list_seme = null;
    target.rl_grade_record_list_grade = null;
    target.tv_grade_record_list_grade = null;
    target.recyclerView = null;
  }
}
