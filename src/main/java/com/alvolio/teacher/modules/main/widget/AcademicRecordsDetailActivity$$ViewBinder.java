/*
 * Binds the four views that AcademicRecordsDetailActivity shows into its fields and clears them
 * again. bind looks up each id in the given source, then casts the view to the declared type of
 * the target field. unbind sets the same four fields back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class AcademicRecordsDetailActivity$$ViewBinder<T extends AcademicRecordsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source. The quoted text
    // only names the field in that error message.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_acade_record_seme, "field 'tv_acade_record_seme'");
    target.tv_acade_record_seme = finder.castView(view, R.id.tv_acade_record_seme, "field 'tv_acade_record_seme'");
    view = finder.findRequiredView(source, R.id.tv_acade_record_total, "field 'tv_acade_record_total'");
    target.tv_acade_record_total = finder.castView(view, R.id.tv_acade_record_total, "field 'tv_acade_record_total'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.al_main = null;
    target.tv_acade_record_seme = null;
    target.tv_acade_record_total = null;
    target.recyclerView = null;
  }
}
