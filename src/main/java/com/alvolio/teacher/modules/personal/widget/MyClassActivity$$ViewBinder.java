/*
 * Binds the single recyclerView field of a MyClassActivity from source, failing if that id is
 * absent, and nulls it in unbind.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class MyClassActivity$$ViewBinder<T extends MyClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
