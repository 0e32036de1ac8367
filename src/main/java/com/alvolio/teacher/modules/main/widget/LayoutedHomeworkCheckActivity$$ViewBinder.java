/*
 * Binds the recyclerView field of LayoutedHomeworkCheckActivity to the view with id recyclerView,
 * reporting the field if that view is missing; unbind sets the field back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class LayoutedHomeworkCheckActivity$$ViewBinder<T extends LayoutedHomeworkCheckActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {

    target.recyclerView = null;
  }
}
