/*
 * Binds the two view fields of SystemMessageActivity: bind finds each required view in source by
 * its layout id, casts it to the field's type and stores it on the target, and unbind sets both
 * fields back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class SystemMessageActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_del = null;
  }
}
