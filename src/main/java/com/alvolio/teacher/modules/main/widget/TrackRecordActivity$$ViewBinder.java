/*
 * Connects each view field of TrackRecordActivity to the view with the matching resource id inside
 * the given source, and later lets go of those views. bind looks up every id with
 * findRequiredView, then converts the found view to the field's declared type with castView,
 * except for the fields declared as plain View, which take the found view as is. unbind sets the
 * same fields back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

/**
 * The type parameter lets the same binder fill the fields of TrackRecordActivity or any subclass
 * of it.
 */
public class TrackRecordActivity$$ViewBinder<T extends TrackRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from source, ButterKnife throws an exception
   * whose message includes the quoted field description. bind therefore stops at the first absent
   * view, and the fields after it stay unset. The finder decides how source is searched for each
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // parent and the four colour swatches further down are declared as View, so the found view is
    // stored directly without castView.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    // castView converts the found view to the field's type. A layout whose view under this id has
    // another class fails here, with an error naming refresh_layout, rather than later inside the
    // activity.
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    // The id myscrollview feeds the field scrollView. The description string names the Java field,
    // not the id, so error messages point at the field.
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.myscrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_track_record_choose_seme, "field 'rl_track_record_choose_seme'");
    target.rl_track_record_choose_seme = finder.castView(view, R.id.rl_track_record_choose_seme, "field 'rl_track_record_choose_seme'");
    view = finder.findRequiredView(source, R.id.tv_track_record_choose_seme, "field 'tv_track_record_choose_seme'");
    target.tv_track_record_choose_seme = finder.castView(view, R.id.tv_track_record_choose_seme, "field 'tv_track_record_choose_seme'");
    view = finder.findRequiredView(source, R.id.piechart, "field 'mPieChart'");
    target.mPieChart = finder.castView(view, R.id.piechart, "field 'mPieChart'");
    // The four swatch, title and percent groups below come in the same flunk, medium, well,
    // excellent order that the activity later puts into its legend lists.
    view = finder.findRequiredView(source, R.id.v_flunk_color, "field 'v_flunk_color'");
    target.v_flunk_color = view;
    view = finder.findRequiredView(source, R.id.v_medium_color, "field 'v_medium_color'");
    target.v_medium_color = view;
    view = finder.findRequiredView(source, R.id.v_well_color, "field 'v_well_color'");
    target.v_well_color = view;
    view = finder.findRequiredView(source, R.id.v_excellent_color, "field 'v_excellent_color'");
    target.v_excellent_color = view;
    view = finder.findRequiredView(source, R.id.tv_flunk_title, "field 'tv_flunk_title'");
    target.tv_flunk_title = finder.castView(view, R.id.tv_flunk_title, "field 'tv_flunk_title'");
    view = finder.findRequiredView(source, R.id.tv_medium_title, "field 'tv_medium_title'");
    target.tv_medium_title = finder.castView(view, R.id.tv_medium_title, "field 'tv_medium_title'");
    view = finder.findRequiredView(source, R.id.tv_well_title, "field 'tv_well_title'");
    target.tv_well_title = finder.castView(view, R.id.tv_well_title, "field 'tv_well_title'");
    view = finder.findRequiredView(source, R.id.tv_excellent_title, "field 'tv_excellent_title'");
    target.tv_excellent_title = finder.castView(view, R.id.tv_excellent_title, "field 'tv_excellent_title'");
    view = finder.findRequiredView(source, R.id.tv_flunk_percent, "field 'tv_flunk_percent'");
    target.tv_flunk_percent = finder.castView(view, R.id.tv_flunk_percent, "field 'tv_flunk_percent'");
    view = finder.findRequiredView(source, R.id.tv_medium_percent, "field 'tv_medium_percent'");
    target.tv_medium_percent = finder.castView(view, R.id.tv_medium_percent, "field 'tv_medium_percent'");
    view = finder.findRequiredView(source, R.id.tv_well_percent, "field 'tv_well_percent'");
    target.tv_well_percent = finder.castView(view, R.id.tv_well_percent, "field 'tv_well_percent'");
    view = finder.findRequiredView(source, R.id.tv_excellent_percent, "field 'tv_excellent_percent'");
    target.tv_excellent_percent = finder.castView(view, R.id.tv_excellent_percent, "field 'tv_excellent_percent'");
    // recyclerView is cast to the field's own list type, so a layout holding a plain RecyclerView
    // under this id fails here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_track_record_choose_stage, "field 'rl_track_record_choose_stage'");
    target.rl_track_record_choose_stage = finder.castView(view, R.id.rl_track_record_choose_stage, "field 'rl_track_record_choose_stage'");
    view = finder.findRequiredView(source, R.id.tv_track_record_choose_stage, "field 'tv_track_record_choose_stage'");
    target.tv_track_record_choose_stage = finder.castView(view, R.id.tv_track_record_choose_stage, "field 'tv_track_record_choose_stage'");
  }

  /**
   * Clears all 21 fields that bind set, so the activity stops holding its views; any of them read
   * afterwards is null.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.refresh_layout = null;
    target.scrollView = null;
    target.rl_track_record_choose_seme = null;
    target.tv_track_record_choose_seme = null;
    target.mPieChart = null;
    target.v_flunk_color = null;
    target.v_medium_color = null;
    target.v_well_color = null;
    target.v_excellent_color = null;
    target.tv_flunk_title = null;
    target.tv_medium_title = null;
    target.tv_well_title = null;
    target.tv_excellent_title = null;
    target.tv_flunk_percent = null;
    target.tv_medium_percent = null;
    target.tv_well_percent = null;
    target.tv_excellent_percent = null;
    target.recyclerView = null;
    target.rl_track_record_choose_stage = null;
    target.tv_track_record_choose_stage = null;
  }
}
