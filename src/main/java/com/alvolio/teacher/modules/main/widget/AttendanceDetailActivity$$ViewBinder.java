/*
 * Connects the attendance detail screen to its layout: bind finds the tag image, three text views
 * and the grid by resource id, casts each to its field's type and stores it in the activity, and
 * unbind resets all five fields to null. Every lookup is required, so a layout missing any of
 * these ids makes bind fail with a message naming the field.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class AttendanceDetailActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.AttendanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_atten_detail_tag, "field 'img_atten_detail_tag'");
    target.img_atten_detail_tag = finder.castView(view, R.id.img_atten_detail_tag, "field 'img_atten_detail_tag'");
    view = finder.findRequiredView(source, R.id.tv_atten_detail_class, "field 'tv_atten_detail_class'");
    target.tv_atten_detail_class = finder.castView(view, R.id.tv_atten_detail_class, "field 'tv_atten_detail_class'");
    view = finder.findRequiredView(source, R.id.tv_atten_detail_date, "field 'tv_atten_detail_date'");
    target.tv_atten_detail_date = finder.castView(view, R.id.tv_atten_detail_date, "field 'tv_atten_detail_date'");
    view = finder.findRequiredView(source, R.id.tv_atten_detail_hour, "field 'tv_atten_detail_hour'");
    target.tv_atten_detail_hour = finder.castView(view, R.id.tv_atten_detail_hour, "field 'tv_atten_detail_hour'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    // The cast targets the activity's MyGridView field, so the view with this id must be a
    // MyGridView or castView fails.
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  /**
   * Once unbound, the activity's view fields are null, so no view work should run on them
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.img_atten_detail_tag = null;
    target.tv_atten_detail_class = null;
    target.tv_atten_detail_date = null;
    target.tv_atten_detail_hour = null;
    target.gridview = null;
  }
}
