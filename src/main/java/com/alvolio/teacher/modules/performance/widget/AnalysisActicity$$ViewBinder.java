/*
 * Copies the views of the inflated analysis layout into the matching fields of AnalysisActicity.
 * bind looks up twenty ids through the finder, casts each view to the type of its field and stores
 * it, and unbind clears those same twenty fields. Until bind has run, every one of these fields on
 * the activity is still null.
 */
package com.alvolio.teacher.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

/**
 * Generic over T, so one binder serves AnalysisActicity and any subclass of it. The fields it
 * writes have no access modifier on the activity, which is why the binder must live in the same
 * package.
 */
public class AnalysisActicity$$ViewBinder<T extends AnalysisActicity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, and it is passed unchanged to every lookup. Each id
   * goes through findRequiredView, so a layout missing any of them makes binding fail instead of
   * leaving a null field. The quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_painting, "field 'recyclerView_painting'");
    target.recyclerView_painting = finder.castView(view, R.id.recyclerView_painting, "field 'recyclerView_painting'");
    view = finder.findRequiredView(source, R.id.sdv_analysis_music, "field 'sdv_analysis_music'");
    target.sdv_analysis_music = finder.castView(view, R.id.sdv_analysis_music, "field 'sdv_analysis_music'");
    view = finder.findRequiredView(source, R.id.sdv_analysis_painting, "field 'sdv_analysis_painting'");
    target.sdv_analysis_painting = finder.castView(view, R.id.sdv_analysis_painting, "field 'sdv_analysis_painting'");
    // v_divide is declared as a plain View, so the found view is stored directly, without
    // castView.
    view = finder.findRequiredView(source, R.id.v_divide, "field 'v_divide'");
    target.v_divide = view;
    view = finder.findRequiredView(source, R.id.image_bg, "field 'image_bg'");
    target.image_bg = finder.castView(view, R.id.image_bg, "field 'image_bg'");
    view = finder.findRequiredView(source, R.id.fl_use_time, "field 'fl_use_time'");
    target.fl_use_time = finder.castView(view, R.id.fl_use_time, "field 'fl_use_time'");
    view = finder.findRequiredView(source, R.id.fl_review_gold, "field 'fl_review_gold'");
    target.fl_review_gold = finder.castView(view, R.id.fl_review_gold, "field 'fl_review_gold'");
    view = finder.findRequiredView(source, R.id.tv_review, "field 'tv_review'");
    target.tv_review = finder.castView(view, R.id.tv_review, "field 'tv_review'");
    view = finder.findRequiredView(source, R.id.tv_review_limit, "field 'tv_review_limit'");
    target.tv_review_limit = finder.castView(view, R.id.tv_review_limit, "field 'tv_review_limit'");
    view = finder.findRequiredView(source, R.id.text_type, "field 'text_type'");
    target.text_type = finder.castView(view, R.id.text_type, "field 'text_type'");
    view = finder.findRequiredView(source, R.id.dp_progress, "field 'dp_progress'");
    target.dp_progress = finder.castView(view, R.id.dp_progress, "field 'dp_progress'");
    view = finder.findRequiredView(source, R.id.tv_time_used, "field 'tv_time_used'");
    target.tv_time_used = finder.castView(view, R.id.tv_time_used, "field 'tv_time_used'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'head_view'");
    target.head_view = finder.castView(view, R.id.head_view, "field 'head_view'");
  }

  /**
   * Sets each field bound above back to null, in the same order, so the activity no longer holds
   * views of a torn-down layout. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.recyclerView = null;
    target.recyclerView_painting = null;
    target.sdv_analysis_music = null;
    target.sdv_analysis_painting = null;
    target.v_divide = null;
    target.image_bg = null;
    target.fl_use_time = null;
    target.fl_review_gold = null;
    target.tv_review = null;
    target.tv_review_limit = null;
    target.text_type = null;
    target.dp_progress = null;
    target.tv_time_used = null;
    target.tv_score = null;
    target.tv_evaluate = null;
    target.tv_error = null;
    target.tv_all = null;
    target.toolbar_title = null;
    target.head_view = null;
  }
}
