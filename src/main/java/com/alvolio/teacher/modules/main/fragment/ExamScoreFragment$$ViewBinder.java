/*
 * Connects the exam score fragment's five view fields to views in its layout through the
 * ButterKnife finder, and clears them again on unbind. Each id is looked up as required, so a
 * missing view fails with the quoted field description. unbind nulls exactly the fields that bind
 * sets.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class ExamScoreFragment$$ViewBinder<T extends ExamScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // parent is stored without a cast because the field is a plain View; the other four go through
    // castView to match their declared types.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.ll_exam_score_changeclass, "field 'll_exam_score_changeclass'");
    target.ll_exam_score_changeclass = finder.castView(view, R.id.ll_exam_score_changeclass, "field 'll_exam_score_changeclass'");
    view = finder.findRequiredView(source, R.id.tv_exam_score_changeclass, "field 'tv_exam_score_changeclass'");
    target.tv_exam_score_changeclass = finder.castView(view, R.id.tv_exam_score_changeclass, "field 'tv_exam_score_changeclass'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the old views.
    target.parent = null;
    target.ll_exam_score_changeclass = null;
    target.tv_exam_score_changeclass = null;
    target.mSearchView = null;
    target.recyclerView = null;
  }
}
