/*
 * Connects the attendance list screen to its layout: bind looks up four views by resource id and
 * stores them in the activity's fields, and unbind sets those fields back to null. Each lookup is
 * required, so a layout lacking any of these ids makes bind fail, naming the field.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class AttendanceActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    // The parent field is a plain View, so no cast is needed here.
    target.parent = view;
    view = finder.findRequiredView(source, R.id.img_creat, "field 'img_creat'");
    target.img_creat = finder.castView(view, R.id.img_creat, "field 'img_creat'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_filter, "field 'img_filter'");
    target.img_filter = finder.castView(view, R.id.img_filter, "field 'img_filter'");
  }

  @Override public void unbind(T target) {
    target.parent = null;
    target.img_creat = null;
    target.recyclerView = null;
    target.img_filter = null;
  }
}
