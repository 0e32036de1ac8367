/*
 * Binds PaintingPracticeFragment's recyclerView field from the layout's recyclerView id in bind
 * and clears it in unbind. findRequiredView throws if that id is absent, using the quoted field
 * name in the message.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class PaintingPracticeFragment$$ViewBinder<T extends PaintingPracticeFragment> implements ButterKnife.ViewBinder<T> {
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
