/*
 * Binds the seventeen views of ArtActivityDetailActivity's layout into its fields and releases
 * them. For each field, bind fetches the view with findRequiredView, which throws if the id is
 * absent from the source, and castView converts it to the field's declared type. Every id here
 * must therefore exist in the layout with a compatible view class. unbind sets all seventeen
 * fields back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;

public class ArtActivityDetailActivity$$ViewBinder<T extends ArtActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-and-cast pair is independent of the others, but if one lookup throws, the fields
    // after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_promotional_edit, "field 'tv_promotional_edit'");
    target.tv_promotional_edit = finder.castView(view, R.id.tv_promotional_edit, "field 'tv_promotional_edit'");
    view = finder.findRequiredView(source, R.id.iv_otype, "field 'iv_otype'");
    target.iv_otype = finder.castView(view, R.id.iv_otype, "field 'iv_otype'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_stype, "field 'tv_stype'");
    target.tv_stype = finder.castView(view, R.id.tv_stype, "field 'tv_stype'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    view = finder.findRequiredView(source, R.id.tv_creat_time, "field 'tv_creat_time'");
    target.tv_creat_time = finder.castView(view, R.id.tv_creat_time, "field 'tv_creat_time'");
    // castView fails if the view found under this id is not an ImageView, the type the target
    // field declares.
    view = finder.findRequiredView(source, R.id.iv_activity_img, "field 'iv_activity_img'");
    target.iv_activity_img = finder.castView(view, R.id.iv_activity_img, "field 'iv_activity_img'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tv_limit'");
    target.tv_limit = finder.castView(view, R.id.tv_limit, "field 'tv_limit'");
    view = finder.findRequiredView(source, R.id.tv_pub, "field 'tv_pub'");
    target.tv_pub = finder.castView(view, R.id.tv_pub, "field 'tv_pub'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findRequiredView(source, R.id.tv_join_type, "field 'tv_join_type'");
    target.tv_join_type = finder.castView(view, R.id.tv_join_type, "field 'tv_join_type'");
    // gv_classes is cast to the app's MyGridView, so the layout must use that class, or a
    // subclass, under this id rather than a plain GridView.
    view = finder.findRequiredView(source, R.id.gv_classes, "field 'gv_classes'");
    target.gv_classes = finder.castView(view, R.id.gv_classes, "field 'gv_classes'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
  }

  /**
   * unbind only nulls the fields; listeners the activity set on these views stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_promotional_edit = null;
    target.iv_otype = null;
    target.tv_title = null;
    target.tv_stype = null;
    target.tv_tag = null;
    target.tv_creat_time = null;
    target.iv_activity_img = null;
    target.tv_content = null;
    target.tv_unit = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_limit = null;
    target.tv_pub = null;
    target.tv_del = null;
    target.tv_join_type = null;
    target.gv_classes = null;
    target.tv_detail = null;
  }
}
