/*
 * Attaches a PromotionalActivity to its inflated layout and detaches it again. bind looks up each
 * required view by id in source, casts it to the type of the matching field and stores it on the
 * target. It then hooks four row views to the target's rlClick through debouncing click listeners.
 * unbind nulls the same eighteen view fields, so the activity drops its view references after
 * teardown. bind has to run once the layout exists in source, because each required lookup fails
 * with its quoted description when the id is missing.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvolio.teacher.R;

/**
 * The type parameter lets one binder serve PromotionalActivity or any subclass of it. Fields are
 * written directly from this class, so they must stay non-private in the activity.
 */
public class PromotionalActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.PromotionalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local slot is reused for every lookup. Each pass stores its result in a target field
    // before the next lookup overwrites the slot.
    View view;
    // parent is kept as a plain View, so it is stored without a cast. The description string only
    // appears in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView checks the found view against the field's declared type and names the field if the
    // layout holds a different kind of view.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_pro_title_show, "field 'tv_pro_title_show'");
    target.tv_pro_title_show = finder.castView(view, R.id.tv_pro_title_show, "field 'tv_pro_title_show'");
    view = finder.findRequiredView(source, R.id.text_music, "field 'text_music'");
    target.text_music = finder.castView(view, R.id.text_music, "field 'text_music'");
    view = finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'");
    target.text_paint = finder.castView(view, R.id.text_paint, "field 'text_paint'");
    view = finder.findRequiredView(source, R.id.text_school, "field 'text_school'");
    target.text_school = finder.castView(view, R.id.text_school, "field 'text_school'");
    view = finder.findRequiredView(source, R.id.text_class, "field 'text_class'");
    target.text_class = finder.castView(view, R.id.text_class, "field 'text_class'");
    view = finder.findRequiredView(source, R.id.tv_pro_content_show, "field 'tv_pro_content_show'");
    target.tv_pro_content_show = finder.castView(view, R.id.tv_pro_content_show, "field 'tv_pro_content_show'");
    view = finder.findRequiredView(source, R.id.tv_pro_unit_show, "field 'tv_pro_unit_show'");
    target.tv_pro_unit_show = finder.castView(view, R.id.tv_pro_unit_show, "field 'tv_pro_unit_show'");
    view = finder.findRequiredView(source, R.id.tv_pro_ads_show, "field 'tv_pro_ads_show'");
    target.tv_pro_ads_show = finder.castView(view, R.id.tv_pro_ads_show, "field 'tv_pro_ads_show'");
    view = finder.findRequiredView(source, R.id.rl_pro_start, "field 'rl_pro_start'");
    target.rl_pro_start = finder.castView(view, R.id.rl_pro_start, "field 'rl_pro_start'");
    view = finder.findRequiredView(source, R.id.tv_pro_start_show, "field 'tv_pro_start_show'");
    target.tv_pro_start_show = finder.castView(view, R.id.tv_pro_start_show, "field 'tv_pro_start_show'");
    view = finder.findRequiredView(source, R.id.rl_pro_end, "field 'rl_pro_end'");
    target.rl_pro_end = finder.castView(view, R.id.rl_pro_end, "field 'rl_pro_end'");
    view = finder.findRequiredView(source, R.id.tv_pro_end_show, "field 'tv_pro_end_show'");
    target.tv_pro_end_show = finder.castView(view, R.id.tv_pro_end_show, "field 'tv_pro_end_show'");
    view = finder.findRequiredView(source, R.id.rl_pro_recordend, "field 'rl_pro_recordend'");
    target.rl_pro_recordend = finder.castView(view, R.id.rl_pro_recordend, "field 'rl_pro_recordend'");
    view = finder.findRequiredView(source, R.id.tv_pro_recordend_show, "field 'tv_pro_recordend_show'");
    target.tv_pro_recordend_show = finder.castView(view, R.id.tv_pro_recordend_show, "field 'tv_pro_recordend_show'");
    view = finder.findRequiredView(source, R.id.rl_pro_classin, "field 'rl_pro_classin'");
    target.rl_pro_classin = finder.castView(view, R.id.rl_pro_classin, "field 'rl_pro_classin'");
    view = finder.findRequiredView(source, R.id.tv_promotional_sure, "field 'tv_promotional_sure'");
    target.tv_promotional_sure = finder.castView(view, R.id.tv_promotional_sure, "field 'tv_promotional_sure'");
    // The title, content, organizer and address rows get no field; they only receive a listener.
    // All four forward to the same rlClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_pro_title, "method 'rlClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures the final target, so it keeps the activity reachable for as long
          // as the view holds the listener.
          target.rlClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pro_content, "method 'rlClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rlClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pro_unit, "method 'rlClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rlClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pro_ads, "method 'rlClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rlClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.recyclerView = null;
    target.tv_pro_title_show = null;
    target.text_music = null;
    target.text_paint = null;
    target.text_school = null;
    target.text_class = null;
    target.tv_pro_content_show = null;
    target.tv_pro_unit_show = null;
    target.tv_pro_ads_show = null;
    target.rl_pro_start = null;
    target.tv_pro_start_show = null;
    target.rl_pro_end = null;
    target.tv_pro_end_show = null;
    target.rl_pro_recordend = null;
    target.tv_pro_recordend_show = null;
    target.rl_pro_classin = null;
    target.tv_promotional_sure = null;
  }
}
