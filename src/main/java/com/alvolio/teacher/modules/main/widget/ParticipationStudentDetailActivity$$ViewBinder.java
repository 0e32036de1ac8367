/*
 * Binds the student grid and the class-name label of ParticipationStudentDetailActivity: bind
 * finds each required view by id in source, casts it to the field's type and assigns it to the
 * target, and unbind clears both fields again.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;

public class ParticipationStudentDetailActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.ParticipationStudentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_atten_detail_class, "field 'tv_atten_detail_class'");
    target.tv_atten_detail_class = finder.castView(view, R.id.tv_atten_detail_class, "field 'tv_atten_detail_class'");
  }

  @Override public void unbind(T target) {
    target.gridview = null;
    target.tv_atten_detail_class = null;
  }
}
