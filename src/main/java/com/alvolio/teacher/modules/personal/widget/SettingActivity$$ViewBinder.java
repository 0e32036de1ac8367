/*
 * Connects a SettingActivity instance to its layout: bind fetches three required views by id,
 * fails with the field name if one is missing, and casts each into its field; unbind sets those
 * three fields back to null.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class SettingActivity$$ViewBinder<T extends com.alvolio.teacher.modules.personal.widget.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rl_update'");
    target.rl_update = finder.castView(view, R.id.rl_update, "field 'rl_update'");
    view = finder.findRequiredView(source, R.id.rl_psw, "field 'rl_psw'");
    target.rl_psw = finder.castView(view, R.id.rl_psw, "field 'rl_psw'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout'");
    target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
  }

  @Override public void unbind(T target) {
    target.rl_update = null;
    target.rl_psw = null;
    target.tv_logout = null;
  }
}
