/*
 * Binds the eight views PaintExpressionFragment declares with @Bind: two LinearLayouts, three
 * ImageViews and three TextViews. Each view is looked up by its id and cast to its field's type.
 * unbind sets the same eight fields back to null, so the fragment holds no view references after
 * unbinding.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class PaintExpressionFragment$$ViewBinder<T extends PaintExpressionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the inflated layout and names the field
    // from the quoted string, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.ll_sing_answer, "field 'll_sing_answer'");
    // castView casts to the field's declared type; an id attached to a different view class fails
    // here.
    target.ll_sing_answer = finder.castView(view, R.id.ll_sing_answer, "field 'll_sing_answer'");
    view = finder.findRequiredView(source, R.id.ll_up_load, "field 'll_up_load'");
    target.ll_up_load = finder.castView(view, R.id.ll_up_load, "field 'll_up_load'");
    view = finder.findRequiredView(source, R.id.image_paint_expression, "field 'image_paint_expression'");
    target.image_paint_expression = finder.castView(view, R.id.image_paint_expression, "field 'image_paint_expression'");
    view = finder.findRequiredView(source, R.id.image_up_load, "field 'image_up_load'");
    target.image_up_load = finder.castView(view, R.id.image_up_load, "field 'image_up_load'");
    view = finder.findRequiredView(source, R.id.image_teacher_paint_expression, "field 'image_teacher_paint_expression'");
    target.image_teacher_paint_expression = finder.castView(view, R.id.image_teacher_paint_expression, "field 'image_teacher_paint_expression'");
    view = finder.findRequiredView(source, R.id.tv_pingyu, "field 'tv_pingyu'");
    target.tv_pingyu = finder.castView(view, R.id.tv_pingyu, "field 'tv_pingyu'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_re_upload, "field 'tv_re_upload'");
    target.tv_re_upload = finder.castView(view, R.id.tv_re_upload, "field 'tv_re_upload'");
  }

  @Override
  public void unbind(T target) {
    // This list must mirror bind; a field bound but not cleared here keeps its view reachable.
    target.ll_sing_answer = null;
    target.ll_up_load = null;
    target.image_paint_expression = null;
    target.image_up_load = null;
    target.image_teacher_paint_expression = null;
    target.tv_pingyu = null;
    target.tv_evaluate = null;
    target.tv_re_upload = null;
  }
}
