/*
 * Finds the required iv_high view in the source, casts it and assigns it to the fragment's field,
 * so the fragment can use it after binding; unbind sets that field back to null.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class RhythmFragment$$ViewBinder<T extends com.alvolio.teacher.modules.practice.widget.RhythmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_high, "field 'iv_high'");
    target.iv_high = finder.castView(view, R.id.iv_high, "field 'iv_high'");
  }

  @Override public void unbind(T target) {
    target.iv_high = null;
  }
}
