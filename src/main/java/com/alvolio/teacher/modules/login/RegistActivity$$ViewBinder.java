/*
 * Wires the eleven views of RegistActivity's layout into its fields and clears them again. bind
 * looks up each id in source through the ButterKnife finder and casts the view to the field's
 * type. unbind sets the same fields back to null. bind needs the layout to exist already, and
 * unbind undoes exactly the fields that bind set.
 */
package com.alvolio.teacher.modules.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.CustomeEditText;
import com.alvolio.teacher.common.views.TimeButton;

public class RegistActivity$$ViewBinder<T extends com.alvolio.teacher.modules.login.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value matters only between a find and the cast
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_getyzm, "field 'btn_getyzm'");
    target.btn_getyzm = (TimeButton) finder.castView(view, R.id.btn_getyzm, "field 'btn_getyzm'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = (TextView) finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = (TextView) finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    view = finder.findRequiredView(source, R.id.ll_step_one, "field 'll_step_one'");
    target.ll_step_one = (LinearLayout) finder.castView(view, R.id.ll_step_one, "field 'll_step_one'");
    view = finder.findRequiredView(source, R.id.ll_step_two, "field 'll_step_two'");
    target.ll_step_two = (LinearLayout) finder.castView(view, R.id.ll_step_two, "field 'll_step_two'");
    view = finder.findRequiredView(source, R.id.et_tel_number, "field 'et_tel_number'");
    target.et_tel_number = (EditText) finder.castView(view, R.id.et_tel_number, "field 'et_tel_number'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
    target.et_yzm = (EditText) finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
    target.et_psw = (CustomeEditText) finder.castView(view, R.id.et_psw, "field 'et_psw'");
    view = finder.findRequiredView(source, R.id.et_psw2, "field 'et_psw2'");
    target.et_psw2 = (CustomeEditText) finder.castView(view, R.id.et_psw2, "field 'et_psw2'");
  }

  @Override
  public void unbind(T target) {
    target.btn_getyzm = null;
    target.tv_next = null;
    target.tv_submit = null;
    target.tv_pass_visiable = null;
    target.ll_step_one = null;
    target.ll_step_two = null;
    target.et_tel_number = null;
    target.et_yzm = null;
    target.et_name = null;
    target.et_psw = null;
    target.et_psw2 = null;
  }
}
