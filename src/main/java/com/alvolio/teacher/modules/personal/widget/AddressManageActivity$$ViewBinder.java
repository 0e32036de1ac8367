/*
 * Connects AddressManageActivity's view fields to its layout. bind looks up each id in source
 * through the finder, requires that it exist, casts it to the field's type and assigns it. unbind
 * sets the same four fields back to null.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, so a missing view or a view of the wrong
   * type fails with a message saying which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.wv_address, "field 'wv_address'");
    target.wv_address = finder.castView(view, R.id.wv_address, "field 'wv_address'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  /**
   * After this runs the activity must not use these views until bind is called again.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.wv_address = null;
    target.reload = null;
  }
}
