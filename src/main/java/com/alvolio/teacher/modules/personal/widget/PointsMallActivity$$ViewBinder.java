/*
 * Connects a PointsMallActivity instance to its layout: bind looks up six views by resource id and
 * stores each one, cast to the field's declared type, in the matching field, and unbind clears
 * those same fields again.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class PointsMallActivity$$ViewBinder<T extends com.alvolio.teacher.modules.personal.widget.PointsMallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails right here with
   * the quoted field name in the message, rather than leaving a null field for later code.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.wv_store, "field 'wv_store'");
    target.wv_store = finder.castView(view, R.id.wv_store, "field 'wv_store'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  /**
   * Nulls exactly the six fields set in bind, so the activity keeps no view references once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.toolbar_title = null;
    target.tv_address = null;
    target.wv_store = null;
    target.reload = null;
  }
}
