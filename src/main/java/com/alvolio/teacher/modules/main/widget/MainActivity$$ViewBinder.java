/*
 * Wires a MainActivity to its layout. bind looks up ten views by resource id and stores each in a
 * field of the target. It then attaches debounced click handlers to three row views, all routed to
 * the target's click method. unbind clears the ten fields again, so they are usable only between a
 * bind and the matching unbind.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvolio.teacher.R;

public class MainActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with an exception quoting the description string, rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    // castView converts the found view to the declared field type; a view of the wrong class fails
    // here with the same description.
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.sdv_main, "field 'sdv_main'");
    target.sdv_main = finder.castView(view, R.id.sdv_main, "field 'sdv_main'");
    view = finder.findRequiredView(source, R.id.sdv_art_act, "field 'sdv_art_act'");
    target.sdv_art_act = finder.castView(view, R.id.sdv_art_act, "field 'sdv_art_act'");
    view = finder.findRequiredView(source, R.id.sdv_personal_setting, "field 'sdv_personal_setting'");
    target.sdv_personal_setting = finder.castView(view, R.id.sdv_personal_setting, "field 'sdv_personal_setting'");
    view = finder.findRequiredView(source, R.id.tv_main, "field 'tv_main'");
    target.tv_main = finder.castView(view, R.id.tv_main, "field 'tv_main'");
    view = finder.findRequiredView(source, R.id.tv_art_act, "field 'tv_art_act'");
    target.tv_art_act = finder.castView(view, R.id.tv_art_act, "field 'tv_art_act'");
    view = finder.findRequiredView(source, R.id.tv_personal, "field 'tv_personal'");
    target.tv_personal = finder.castView(view, R.id.tv_personal, "field 'tv_personal'");
    view = finder.findRequiredView(source, R.id.img_creat_activity, "field 'img_creat_activity'");
    target.img_creat_activity = finder.castView(view, R.id.img_creat_activity, "field 'img_creat_activity'");
    view = finder.findRequiredView(source, R.id.img_choose_date, "field 'img_choose_date'");
    target.img_choose_date = finder.castView(view, R.id.img_choose_date, "field 'img_choose_date'");
    // The three row views are not kept in fields, so their description names the handler method
    // instead, and that is what an error for a missing id reports.
    view = finder.findRequiredView(source, R.id.ll_main, "method 'click'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a quick
    // double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All three rows pass the tapped view to the same click method, so that view is the only
          // thing that tells them apart.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_art_act, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_personal_setting, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the ten fields are nulled; the listeners set in bind stay attached to the row views.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.tv_username = null;
    target.sdv_main = null;
    target.sdv_art_act = null;
    target.sdv_personal_setting = null;
    target.tv_main = null;
    target.tv_art_act = null;
    target.tv_personal = null;
    target.img_creat_activity = null;
    target.img_choose_date = null;
  }
}
