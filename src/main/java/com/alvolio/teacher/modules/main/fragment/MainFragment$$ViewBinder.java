/*
 * Binds the six view fields of MainFragment to views found by id in the given source, and sets
 * them back to null on unbind. bind must run before the fragment uses those fields.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;
import com.alvolio.teacher.common.views.banner.XBanner;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines first finds the required
    // view by id, then casts it to the field's declared type. The quoted field name describes
    // which field the view is for.
    View view;
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = (View) finder.findRequiredView(source, R.id.myscrollview, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.myscrollview, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridview'");
    target.gridview = (MyGridView) finder.castView(view, R.id.grid_view, "field 'gridview'");
    view = (View) finder.findRequiredView(source, R.id.banner_ad, "field 'adBanner'");
    target.adBanner = (XBanner) finder.castView(view, R.id.banner_ad, "field 'adBanner'");
    view = (View) finder.findRequiredView(source, R.id.list_pro, "field 'list_pro'");
    target.list_pro = (MyListView) finder.castView(view, R.id.list_pro, "field 'list_pro'");
    view = (View) finder.findRequiredView(source, R.id.ll_hot_zixun, "field 'll_hot_zixun'");
    target.ll_hot_zixun = (LinearLayout) finder.castView(view, R.id.ll_hot_zixun, "field 'll_hot_zixun'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the fragment keeps no view references after
    // unbind. This list must stay in step with the six assignments in bind.
    target.refresh_layout = null;
    target.scrollView = null;
    target.gridview = null;
    target.adBanner = null;
    target.list_pro = null;
    target.ll_hot_zixun = null;
  }
}
