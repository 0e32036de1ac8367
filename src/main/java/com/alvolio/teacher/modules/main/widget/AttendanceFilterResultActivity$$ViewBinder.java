/*
 * Binds the attendance result activity's only field, recyclerView, and nulls it on unbind.
 * findRequiredView fails if the layout lacks that id.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class AttendanceFilterResultActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.AttendanceFilterResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
