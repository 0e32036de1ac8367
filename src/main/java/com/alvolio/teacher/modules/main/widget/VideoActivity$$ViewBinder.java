/*
 * Wires the views of a VideoActivity layout into that activity's fields, and later drops them.
 * bind looks up each id in source through the finder and casts the view to its field's type.
 * unbind sets the same eleven fields back to null so the activity no longer holds the views. Every
 * view is required, so each id must exist in source with the matching view type before bind is
 * called.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.LodingCircleView;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. The string passed with each id names the target
   * field, so an error for a missing view or a wrong cast says which field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
    target.video_view = (VideoView) finder.castView(view, R.id.video_view, "field 'video_view'");
    view = (View) finder.findRequiredView(source, R.id.image_close, "field 'image_close'");
    target.image_close = (ImageView) finder.castView(view, R.id.image_close, "field 'image_close'");
    view = (View) finder.findRequiredView(source, R.id.image_pause, "field 'image_pause'");
    target.image_pause = (ImageView) finder.castView(view, R.id.image_pause, "field 'image_pause'");
    view = (View) finder.findRequiredView(source, R.id.image_first, "field 'image_first'");
    target.image_first = (ImageView) finder.castView(view, R.id.image_first, "field 'image_first'");
    view = (View) finder.findRequiredView(source, R.id.ll_controle, "field 'll_controle'");
    target.ll_controle = (LinearLayout) finder.castView(view, R.id.ll_controle, "field 'll_controle'");
    view = (View) finder.findRequiredView(source, R.id.tv_cur_time, "field 'tv_cur_time'");
    target.tv_cur_time = (TextView) finder.castView(view, R.id.tv_cur_time, "field 'tv_cur_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_totle_time, "field 'tv_totle_time'");
    target.tv_totle_time = (TextView) finder.castView(view, R.id.tv_totle_time, "field 'tv_totle_time'");
    view = (View) finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = (SeekBar) finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = (View) finder.findRequiredView(source, R.id.loding_view, "field 'loding_view'");
    target.loding_view = (LodingCircleView) finder.castView(view, R.id.loding_view, "field 'loding_view'");
    view = (View) finder.findRequiredView(source, R.id.fl_pause, "field 'fl_pause'");
    target.fl_pause = (FrameLayout) finder.castView(view, R.id.fl_pause, "field 'fl_pause'");
    view = (View) finder.findRequiredView(source, R.id.fl_close, "field 'fl_close'");
    target.fl_close = (FrameLayout) finder.castView(view, R.id.fl_close, "field 'fl_close'");
  }

  /**
   * Only the activity's references are cleared and the views themselves are left alone. Any use of
   * these fields after unbind will hit null.
   */
  @Override public void unbind(T target) {
    target.video_view = null;
    target.image_close = null;
    target.image_pause = null;
    target.image_first = null;
    target.ll_controle = null;
    target.tv_cur_time = null;
    target.tv_totle_time = null;
    target.seekbar = null;
    target.loding_view = null;
    target.fl_pause = null;
    target.fl_close = null;
  }
}
