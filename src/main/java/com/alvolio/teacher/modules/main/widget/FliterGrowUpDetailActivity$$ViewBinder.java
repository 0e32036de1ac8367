/*
 * Binds the activity's app bar and list views to its fields. bind finds each view by id in the
 * source through the finder, which requires the view to exist, and casts it to the field's type.
 * unbind sets both fields back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class FliterGrowUpDetailActivity$$ViewBinder<T extends FliterGrowUpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.recyclerView = null;
  }
}
