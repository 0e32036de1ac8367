/*
 * Connects ReviewClassDetailActivity's ten view fields to the views in its inflated layout and
 * later disconnects them. bind looks each view up by resource id and assigns it, and unbind sets
 * all of them back to null.
 */
package com.alvolio.teacher.modules.particulars.widget;

import android.view.View;

import com.alvolio.teacher.R;

public class ReviewClassDetailActivity$$ViewBinder<T extends com.alvolio.teacher.modules.particulars.widget.ReviewClassDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source and puts the quoted field description
   * in its error; castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // parent is declared as a plain View, so it is assigned directly without going through
    // castView.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rl_date'");
    target.rl_date = finder.castView(view, R.id.rl_date, "field 'rl_date'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds the views; the fields
   * read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.rl_date = null;
    target.recyclerView = null;
    target.tv_date = null;
    target.toolbar_title = null;
    target.tv_title = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
  }
}
