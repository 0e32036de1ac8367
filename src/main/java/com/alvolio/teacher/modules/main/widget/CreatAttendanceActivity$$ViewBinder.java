/*
 * Connects the attendance-creation screen to its layout. bind looks up each required view by id,
 * casts it into the matching field of the target screen, and hooks four tappable rows to the
 * screen's onClick. unbind clears the view fields again. bind must run after the layout is set and
 * before any of those fields are read.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;

/**
 * Typed on the screen class so it can reach the fields and onClick directly. Those members must
 * therefore be visible from this package.
 */
public class CreatAttendanceActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.CreatAttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws if the id is absent from the
    // source, and the text after the id names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.tv_creat_atten_sure, "field 'tv_creat_atten_sure'");
    target.tv_creat_atten_sure = finder.castView(view, R.id.tv_creat_atten_sure, "field 'tv_creat_atten_sure'");
    view = finder.findRequiredView(source, R.id.tv_creat_atten_date, "field 'tv_creat_atten_date'");
    target.tv_creat_atten_date = finder.castView(view, R.id.tv_creat_atten_date, "field 'tv_creat_atten_date'");
    view = finder.findRequiredView(source, R.id.tv_creat_atten_type, "field 'tv_creat_atten_type'");
    target.tv_creat_atten_type = finder.castView(view, R.id.tv_creat_atten_type, "field 'tv_creat_atten_type'");
    view = finder.findRequiredView(source, R.id.tv_creat_atten_class, "field 'tv_creat_atten_class'");
    target.tv_creat_atten_class = finder.castView(view, R.id.tv_creat_atten_class, "field 'tv_creat_atten_class'");
    view = finder.findRequiredView(source, R.id.tv_creat_atten_hour, "field 'tv_creat_atten_hour'");
    target.tv_creat_atten_hour = finder.castView(view, R.id.tv_creat_atten_hour, "field 'tv_creat_atten_hour'");
    view = finder.findRequiredView(source, R.id.tv_creat_atten_all, "field 'tv_creat_atten_all'");
    target.tv_creat_atten_all = finder.castView(view, R.id.tv_creat_atten_all, "field 'tv_creat_atten_all'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    // All four rows (date, subject, class, lesson period) share one onClick, which tells them
    // apart by view id. The debouncing listener ignores a tap that arrives before the previous one
    // has been let through, so a quick double tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.rl_change_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_class, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_hour, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners stay on their views and keep a reference
   * to the target for as long as those views live.
   */
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.tv_creat_atten_sure = null;
    target.tv_creat_atten_date = null;
    target.tv_creat_atten_type = null;
    target.tv_creat_atten_class = null;
    target.tv_creat_atten_hour = null;
    target.tv_creat_atten_all = null;
    target.gridview = null;
  }
}
