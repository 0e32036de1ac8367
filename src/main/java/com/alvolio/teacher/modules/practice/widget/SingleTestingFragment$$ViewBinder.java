/*
 * Binds the two views that SingleTestingFragment marks with @Bind: bind looks up recyclerView and
 * ll_music by id in source and casts them into the target's fields, and unbind sets both back to
 * null. findRequiredView fails with a message naming the field when an id is absent.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class SingleTestingFragment$$ViewBinder<T extends SingleTestingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_music, "field 'll_music'");
    target.ll_music = finder.castView(view, R.id.ll_music, "field 'll_music'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ll_music = null;
  }
}
