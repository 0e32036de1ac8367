/*
 * Connects five view fields of HomeworkScoreFragment to views in the inflated layout and clears
 * them again later. bind looks up each id through the Finder, casts the view to the field's type
 * and stores it on the target. unbind sets the same fields back to null, so the target no longer
 * holds those views.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class HomeworkScoreFragment$$ViewBinder<T extends com.alvolio.teacher.modules.main.fragment.HomeworkScoreFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    // parent is kept as a plain View, so only the other four views go through castView.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.ll_homework_score_changeclass, "field 'll_homework_score_changeclass'");
    target.ll_homework_score_changeclass = (LinearLayout) finder.castView(view, R.id.ll_homework_score_changeclass, "field 'll_homework_score_changeclass'");
    view = finder.findRequiredView(source, R.id.tv_homework_score_changeclass, "field 'tv_homework_score_changeclass'");
    target.tv_homework_score_changeclass = (TextView) finder.castView(view, R.id.tv_homework_score_changeclass, "field 'tv_homework_score_changeclass'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchView = (SearchView) finder.castView(view, R.id.search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set.
    target.parent = null;
    target.ll_homework_score_changeclass = null;
    target.tv_homework_score_changeclass = null;
    target.mSearchView = null;
    target.recyclerView = null;
  }
}
