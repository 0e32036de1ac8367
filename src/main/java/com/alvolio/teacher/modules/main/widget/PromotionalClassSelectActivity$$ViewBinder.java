/*
 * Connects the views of PromotionalClassSelectActivity to its fields. bind looks up each layout id
 * in the given source and stores the view in the matching field; unbind sets those same fields
 * back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;

public class PromotionalClassSelectActivity$$ViewBinder<T extends PromotionalClassSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then cast to its declared type. ButterKnife
   * fails with a message naming the field if the id is absent from the layout or the view has
   * another type. No field is left unset when bind returns normally.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.tv_promotional_class_edit, "field 'tv_promotional_class_edit'");
    target.tv_promotional_class_edit = finder.<TextView>castView(view, R.id.tv_promotional_class_edit, "field 'tv_promotional_class_edit'");
    view = finder.findRequiredView(source, R.id.rl_pro_class_defult, "field 'rl_pro_class_defult'");
    target.rl_pro_class_defult = finder.<RelativeLayout>castView(view, R.id.rl_pro_class_defult, "field 'rl_pro_class_defult'");
    view = finder.findRequiredView(source, R.id.tv_pro_class_select_defult, "field 'tv_pro_class_select_defult'");
    target.tv_pro_class_select_defult = finder.<TextView>castView(view, R.id.tv_pro_class_select_defult, "field 'tv_pro_class_select_defult'");
    view = finder.findRequiredView(source, R.id.ll_mygridview, "field 'll_mygridview'");
    target.ll_mygridview = finder.<LinearLayout>castView(view, R.id.ll_mygridview, "field 'll_mygridview'");
    view = finder.findRequiredView(source, R.id.mygridview, "field 'mygridview'");
    target.mygridview = finder.<MyGridView>castView(view, R.id.mygridview, "field 'mygridview'");
    view = finder.findRequiredView(source, R.id.mylistView, "field 'mylistView'");
    target.mylistView = finder.<MyListView>castView(view, R.id.mylistView, "field 'mylistView'");
    view = finder.findRequiredView(source, R.id.ll_pro_class_addgrade, "field 'll_pro_class_addgrade'");
    target.ll_pro_class_addgrade = finder.<LinearLayout>castView(view, R.id.ll_pro_class_addgrade, "field 'll_pro_class_addgrade'");
    view = finder.findRequiredView(source, R.id.tv_pro_class_sure, "field 'tv_pro_class_sure'");
    target.tv_pro_class_sure = finder.<TextView>castView(view, R.id.tv_pro_class_sure, "field 'tv_pro_class_sure'");
  }

  /**
   * Sets every field that bind assigned to null, so the target no longer holds references to its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.tv_promotional_class_edit = null;
    target.rl_pro_class_defult = null;
    target.tv_pro_class_select_defult = null;
    target.ll_mygridview = null;
    target.mygridview = null;
    target.mylistView = null;
    target.ll_pro_class_addgrade = null;
    target.tv_pro_class_sure = null;
  }
}
