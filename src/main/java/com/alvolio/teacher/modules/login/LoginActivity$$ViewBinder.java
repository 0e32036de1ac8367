/*
 * Binds and releases the login screen's widget fields for ButterKnife. bind looks up each required
 * view by resource id in the given source and casts it into the matching field of the target.
 * unbind nulls the same nine fields again.
 */
package com.alvolio.teacher.modules.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.CustomeEditText;

/**
 * T is bounded by LoginActivity so this binder can write that class's package-private fields
 * directly, which is why it sits in the same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description so ButterKnife's error for an absent view names the
   * field. castView converts the found View to the field's declared type: TextView,
   * RelativeLayout, CustomeEditText or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    view = finder.findRequiredView(source, R.id.rl_pass_visiable, "field 'rl_pass_visiable'");
    target.rl_pass_visiable = finder.castView(view, R.id.rl_pass_visiable, "field 'rl_pass_visiable'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.iv_login_bg, "field 'iv_login_bg'");
    target.iv_login_bg = finder.castView(view, R.id.iv_login_bg, "field 'iv_login_bg'");
    view = finder.findRequiredView(source, R.id.tv_initial, "field 'tv_initial'");
    target.tv_initial = finder.castView(view, R.id.tv_initial, "field 'tv_initial'");
  }

  /**
   * Clears exactly the fields bind set, so the activity stops referencing its views once unbound.
   */
  @Override public void unbind(T target) {
    target.tv_login = null;
    target.tv_forget = null;
    target.tv_version = null;
    target.tv_pass_visiable = null;
    target.rl_pass_visiable = null;
    target.et_name = null;
    target.et_password = null;
    target.iv_login_bg = null;
    target.tv_initial = null;
  }
}
