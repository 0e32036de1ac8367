/*
 * Wires the three views of PromotionalEditActivity: bind looks up each required view by id in the
 * source and casts it into the matching target field, and unbind clears those fields again, so the
 * fields hold views only between the two calls.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class PromotionalEditActivity$$ViewBinder<T extends PromotionalEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted description names the field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
    target.et_content = null;
    target.tv_done = null;
  }
}
