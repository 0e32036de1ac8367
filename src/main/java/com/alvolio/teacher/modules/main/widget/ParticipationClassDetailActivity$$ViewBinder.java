/*
 * Wires the three views ParticipationClassDetailActivity takes from its layout: bind looks up each
 * required id in source, casts it where the field has a narrower type than View, and stores it on
 * the target, while unbind nulls the same three fields so the activity stops holding the views.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class ParticipationClassDetailActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.ParticipationClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.parent = null;
    target.tv_choose = null;
  }
}
