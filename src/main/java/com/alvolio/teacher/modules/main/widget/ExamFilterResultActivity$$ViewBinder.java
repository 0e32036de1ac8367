/*
 * Binds the result screen's single list view, an EasyRecyclerView looked up by its required id,
 * onto the activity's recyclerView field, and clears that field again on unbind.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class ExamFilterResultActivity$$ViewBinder<T extends ExamFilterResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
