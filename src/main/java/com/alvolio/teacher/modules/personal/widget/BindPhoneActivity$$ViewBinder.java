/*
 * Connects BindPhoneActivity's four view fields to its layout. bind finds each required view by id
 * in source, casts it to the field's type (TimeButton for btn_getyzm) and assigns it. unbind sets
 * the same fields back to null.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.TimeButton;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view, or one that cannot be cast, fails with a message naming the field given as the
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tv_bind'");
    target.tv_bind = finder.castView(view, R.id.tv_bind, "field 'tv_bind'");
    view = finder.findRequiredView(source, R.id.btn_getyzm, "field 'btn_getyzm'");
    target.btn_getyzm = finder.castView(view, R.id.btn_getyzm, "field 'btn_getyzm'");
    view = finder.findRequiredView(source, R.id.et_tel_number, "field 'et_tel_number'");
    target.et_tel_number = finder.castView(view, R.id.et_tel_number, "field 'et_tel_number'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
    target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
  }

  /**
   * The activity must not use these fields after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_bind = null;
    target.btn_getyzm = null;
    target.et_tel_number = null;
    target.et_yzm = null;
  }
}
