/*
 * Connects FeedBackActivity's version label, input box, counter and done button to its layout.
 * bind finds each required view by id in source, casts it and assigns the field. unbind sets all
 * four back to null.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If a view is missing or has the wrong type, binding fails with a message naming the field in
   * the description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
  }

  /**
   * These fields must not be used after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_version = null;
    target.et_content = null;
    target.tv_count = null;
    target.tv_done = null;
  }
}
