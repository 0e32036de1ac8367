/*
 * Wires the password-change screen's six views into the matching fields of a ModPswActivity and
 * clears them again. bind fills the fields from source; unbind sets the same six fields back to
 * null.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class ModPswActivity$$ViewBinder<T extends ModPswActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id through the finder, which fails when the id is absent from
   * source, and is then cast to the field's declared type. The string names the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_psw, "field 'et_old_psw'");
    target.et_old_psw = finder.castView(view, R.id.et_old_psw, "field 'et_old_psw'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
    target.et_psw = finder.castView(view, R.id.et_psw, "field 'et_psw'");
    view = finder.findRequiredView(source, R.id.et_psw2, "field 'et_psw2'");
    target.et_psw2 = finder.castView(view, R.id.et_psw2, "field 'et_psw2'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable2, "field 'tv_pass_visiable2'");
    target.tv_pass_visiable2 = finder.castView(view, R.id.tv_pass_visiable2, "field 'tv_pass_visiable2'");
  }

  /**
   * Nulling the fields drops the activity's references to the views; any access to them afterwards
   * throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.et_old_psw = null;
    target.et_psw = null;
    target.et_psw2 = null;
    target.tv_submit = null;
    target.tv_pass_visiable = null;
    target.tv_pass_visiable2 = null;
  }
}
