/*
 * Connects HomeworkPandectFragment's view fields to the views in its inflated layout. bind looks
 * up each view by resource id in source through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same seventeen fields back to null.
 * The fragment's code reads these fields directly, so bind has to run before any of it touches a
 * view, and after unbind every one of them is null again.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyScrollView;
import com.alvolio.teacher.common.views.chartView.view.PieChart;

public class HomeworkPandectFragment$$ViewBinder<T extends HomeworkPandectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is handed to the finder unchanged, and the finder decides how to search it for each id.
   * The single local view is reused: each pair of lines first finds a view, then casts and stores
   * it, and the seventeen pairs do not depend on one another's order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // quoted description names the field, so the resulting error points at the field that could
    // not be filled.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    // castView converts the plain View to the field's type, a SwipeRefreshLayout here. A layout
    // that used a different widget class for this id would fail at this step rather than later in
    // the fragment.
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.myscrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_homework_layout_classname, "field 'tv_homework_layout_classname'");
    target.tv_homework_layout_classname = finder.castView(view, R.id.tv_homework_layout_classname, "field 'tv_homework_layout_classname'");
    // The piechart id has to resolve to the app's own PieChart view, because the fragment later
    // calls chart-specific methods such as setDataList and startAnimation on mPieChart.
    view = finder.findRequiredView(source, R.id.piechart, "field 'mPieChart'");
    target.mPieChart = finder.castView(view, R.id.piechart, "field 'mPieChart'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_point_state, "field 'tv_homework_pandect_point_state'");
    target.tv_homework_pandect_point_state = finder.castView(view, R.id.tv_homework_pandect_point_state, "field 'tv_homework_pandect_point_state'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_finish_state, "field 'tv_homework_pandect_finish_state'");
    target.tv_homework_pandect_finish_state = finder.castView(view, R.id.tv_homework_pandect_finish_state, "field 'tv_homework_pandect_finish_state'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_work_state, "field 'tv_homework_pandect_work_state'");
    target.tv_homework_pandect_work_state = finder.castView(view, R.id.tv_homework_pandect_work_state, "field 'tv_homework_pandect_work_state'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_end_date, "field 'tv_homework_pandect_end_date'");
    target.tv_homework_pandect_end_date = finder.castView(view, R.id.tv_homework_pandect_end_date, "field 'tv_homework_pandect_end_date'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_over, "field 'tv_homework_pandect_over'");
    target.tv_homework_pandect_over = finder.castView(view, R.id.tv_homework_pandect_over, "field 'tv_homework_pandect_over'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_ontime, "field 'tv_homework_pandect_ontime'");
    target.tv_homework_pandect_ontime = finder.castView(view, R.id.tv_homework_pandect_ontime, "field 'tv_homework_pandect_ontime'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_pass, "field 'tv_homework_pandect_pass'");
    target.tv_homework_pandect_pass = finder.castView(view, R.id.tv_homework_pandect_pass, "field 'tv_homework_pandect_pass'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_pass_percent, "field 'tv_homework_pandect_pass_percent'");
    target.tv_homework_pandect_pass_percent = finder.castView(view, R.id.tv_homework_pandect_pass_percent, "field 'tv_homework_pandect_pass_percent'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_total, "field 'tv_homework_pandect_total'");
    target.tv_homework_pandect_total = finder.castView(view, R.id.tv_homework_pandect_total, "field 'tv_homework_pandect_total'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_aver, "field 'tv_homework_pandect_aver'");
    target.tv_homework_pandect_aver = finder.castView(view, R.id.tv_homework_pandect_aver, "field 'tv_homework_pandect_aver'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_top, "field 'tv_homework_pandect_top'");
    target.tv_homework_pandect_top = finder.castView(view, R.id.tv_homework_pandect_top, "field 'tv_homework_pandect_top'");
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_down, "field 'tv_homework_pandect_down'");
    target.tv_homework_pandect_down = finder.castView(view, R.id.tv_homework_pandect_down, "field 'tv_homework_pandect_down'");
    // tv_homework_pandect_check is the only bound text view that the fragment also attaches a
    // click listener to. If it is missing, binding fails here, before that listener could be set.
    view = finder.findRequiredView(source, R.id.tv_homework_pandect_check, "field 'tv_homework_pandect_check'");
    target.tv_homework_pandect_check = finder.castView(view, R.id.tv_homework_pandect_check, "field 'tv_homework_pandect_check'");
  }

  /**
   * Drops every view reference this binder set, so the fragment no longer holds views once its
   * view hierarchy is gone. Code that reads one of these fields after this call sees null, so any
   * later callback touching them depends on binding having been redone first.
   */
  @Override public void unbind(T target) {
    target.refresh_layout = null;
    target.scrollView = null;
    target.tv_homework_layout_classname = null;
    target.mPieChart = null;
    target.tv_homework_pandect_point_state = null;
    target.tv_homework_pandect_finish_state = null;
    target.tv_homework_pandect_work_state = null;
    target.tv_homework_pandect_end_date = null;
    target.tv_homework_pandect_over = null;
    target.tv_homework_pandect_ontime = null;
    target.tv_homework_pandect_pass = null;
    target.tv_homework_pandect_pass_percent = null;
    target.tv_homework_pandect_total = null;
    target.tv_homework_pandect_aver = null;
    target.tv_homework_pandect_top = null;
    target.tv_homework_pandect_down = null;
    target.tv_homework_pandect_check = null;
  }
}
