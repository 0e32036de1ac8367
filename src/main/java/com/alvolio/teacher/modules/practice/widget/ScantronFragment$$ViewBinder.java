/*
 * Looks up four required views by id and stores them on the fragment. The two list views are cast
 * to MyListView, while the two frame containers are kept as plain View references. Any required
 * view that is not found makes binding fail for the named field. unbind nulls all four fields so
 * the fragment no longer holds the views.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyListView;

public class ScantronFragment$$ViewBinder<T extends com.alvolio.teacher.modules.practice.widget.ScantronFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_scantron_music, "field 'lv_scantron_music'");
    target.lv_scantron_music = finder.castView(view, R.id.lv_scantron_music, "field 'lv_scantron_music'");
    view = finder.findRequiredView(source, R.id.lv_scantron_painting, "field 'lv_scantron_painting'");
    target.lv_scantron_painting = finder.castView(view, R.id.lv_scantron_painting, "field 'lv_scantron_painting'");
    view = finder.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
    // No cast is needed because the field's type is View.
    target.fl_music = view;
    view = finder.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
    target.fl_painting = view;
  }

  @Override public void unbind(T target) {
    target.lv_scantron_music = null;
    target.lv_scantron_painting = null;
    target.fl_music = null;
    target.fl_painting = null;
  }
}
