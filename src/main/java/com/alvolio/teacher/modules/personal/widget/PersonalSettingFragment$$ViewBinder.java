/*
 * Connects the personal-settings fragment's thirteen views to its fields and clears them again.
 * bind looks each id up in source and fails if it is missing. unbind nulls all thirteen fields so
 * the fragment stops referencing the views.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class PersonalSettingFragment$$ViewBinder<T extends PersonalSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // parent is declared as a plain View, so the found view is assigned without a cast; every
    // other field goes through castView to its declared type.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting'");
    target.rl_setting = finder.castView(view, R.id.rl_setting, "field 'rl_setting'");
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback'");
    target.rl_feedback = finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
    view = finder.findRequiredView(source, R.id.rl_teach_subject, "field 'rl_teach_subject'");
    target.rl_teach_subject = finder.castView(view, R.id.rl_teach_subject, "field 'rl_teach_subject'");
    view = finder.findRequiredView(source, R.id.rl_my_class, "field 'rl_my_class'");
    target.rl_my_class = finder.castView(view, R.id.rl_my_class, "field 'rl_my_class'");
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about'");
    target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'");
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rl_bind_phone'");
    target.rl_bind_phone = finder.castView(view, R.id.rl_bind_phone, "field 'rl_bind_phone'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_my_class, "field 'tv_my_class'");
    target.tv_my_class = finder.castView(view, R.id.tv_my_class, "field 'tv_my_class'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tv_bind_phone'");
    target.tv_bind_phone = finder.castView(view, R.id.tv_bind_phone, "field 'tv_bind_phone'");
    view = finder.findRequiredView(source, R.id.rl_store, "field 'rl_store'");
    target.rl_store = finder.castView(view, R.id.rl_store, "field 'rl_store'");
  }

  /**
   * Fields are cleared in the same order they were bound; touching them after this throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.rl_setting = null;
    target.rl_feedback = null;
    target.rl_teach_subject = null;
    target.rl_my_class = null;
    target.rl_about = null;
    target.rl_bind_phone = null;
    target.photo = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_my_class = null;
    target.tv_bind_phone = null;
    target.rl_store = null;
  }
}
