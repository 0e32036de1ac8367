/*
 * Connects the exam-overview fragment's fields to the views of its inflated layout and later
 * releases them. bind runs once per view hierarchy: for each field it asks the Finder for the view
 * with the matching id inside source, then assigns it to target, casting it to the field's
 * declared type where needed. unbind clears the same set of fields so the fragment holds no view
 * references once its hierarchy is gone. The two methods must stay in step: any field added to
 * bind needs a matching null assignment in unbind.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

/**
 * The type bound T lets this binder serve ExamPandectFragment and its subclasses while still
 * writing the fragment's package-private fields directly, which works only because both classes
 * share one package.
 */
public class ExamPandectFragment$$ViewBinder<T extends ExamPandectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. Each lookup pairs an id with a description string such
   * as "field 'scrollView'". ButterKnife puts that string in the exception it throws when a view
   * is missing or has the wrong type, so a broken layout fails with the field's name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id used below must exist in the
    // layout the fragment inflates. Removing a view from the layout without removing its binding
    // breaks the fragment on creation.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    // castView converts the found View to the type of the field it is assigned to, here a
    // SwipeRefreshLayout. It uses the same description in its error if the view has a different
    // class.
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.myscrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.piechart, "field 'mPieChart'");
    target.mPieChart = finder.castView(view, R.id.piechart, "field 'mPieChart'");
    // The five colour swatches are declared as plain View, so the found view is assigned without a
    // cast. The fragment only sets their background colour.
    view = finder.findRequiredView(source, R.id.v_90_low_color, "field 'v_90_low_color'");
    target.v_90_low_color = view;
    view = finder.findRequiredView(source, R.id.v_105_low_color, "field 'v_105_low_color'");
    target.v_105_low_color = view;
    view = finder.findRequiredView(source, R.id.v_120_low_color, "field 'v_120_low_color'");
    target.v_120_low_color = view;
    view = finder.findRequiredView(source, R.id.v_135_low_color, "field 'v_135_low_color'");
    target.v_135_low_color = view;
    view = finder.findRequiredView(source, R.id.v_135_up_color, "field 'v_135_up_color'");
    target.v_135_up_color = view;
    view = finder.findRequiredView(source, R.id.tv_90_low_title, "field 'tv_90_low_title'");
    target.tv_90_low_title = finder.castView(view, R.id.tv_90_low_title, "field 'tv_90_low_title'");
    view = finder.findRequiredView(source, R.id.tv_105_low_title, "field 'tv_105_low_title'");
    target.tv_105_low_title = finder.castView(view, R.id.tv_105_low_title, "field 'tv_105_low_title'");
    view = finder.findRequiredView(source, R.id.tv_120_low_title, "field 'tv_120_low_title'");
    target.tv_120_low_title = finder.castView(view, R.id.tv_120_low_title, "field 'tv_120_low_title'");
    view = finder.findRequiredView(source, R.id.tv_135_low_title, "field 'tv_135_low_title'");
    target.tv_135_low_title = finder.castView(view, R.id.tv_135_low_title, "field 'tv_135_low_title'");
    view = finder.findRequiredView(source, R.id.tv_135_up_title, "field 'tv_135_up_title'");
    target.tv_135_up_title = finder.castView(view, R.id.tv_135_up_title, "field 'tv_135_up_title'");
    view = finder.findRequiredView(source, R.id.tv_90_low_percent, "field 'tv_90_low_percent'");
    target.tv_90_low_percent = finder.castView(view, R.id.tv_90_low_percent, "field 'tv_90_low_percent'");
    view = finder.findRequiredView(source, R.id.tv_105_low_percent, "field 'tv_105_low_percent'");
    target.tv_105_low_percent = finder.castView(view, R.id.tv_105_low_percent, "field 'tv_105_low_percent'");
    view = finder.findRequiredView(source, R.id.tv_120_low_percent, "field 'tv_120_low_percent'");
    target.tv_120_low_percent = finder.castView(view, R.id.tv_120_low_percent, "field 'tv_120_low_percent'");
    view = finder.findRequiredView(source, R.id.tv_135_low_percent, "field 'tv_135_low_percent'");
    target.tv_135_low_percent = finder.castView(view, R.id.tv_135_low_percent, "field 'tv_135_low_percent'");
    view = finder.findRequiredView(source, R.id.tv_135_up_percent, "field 'tv_135_up_percent'");
    target.tv_135_up_percent = finder.castView(view, R.id.tv_135_up_percent, "field 'tv_135_up_percent'");
    // Each lookup and assignment is independent, so their order has no effect on the result.
    // Keeping it aligned with the fragment's field order makes a missing binding easy to spot.
    view = finder.findRequiredView(source, R.id.ll_exam_pandect_pass_line, "field 'll_exam_pandect_pass_line'");
    target.ll_exam_pandect_pass_line = finder.castView(view, R.id.ll_exam_pandect_pass_line, "field 'll_exam_pandect_pass_line'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_pass_line, "field 'tv_exam_pandect_pass_line'");
    target.tv_exam_pandect_pass_line = finder.castView(view, R.id.tv_exam_pandect_pass_line, "field 'tv_exam_pandect_pass_line'");
    // The pass-line editor views are bound here: the row, its label, the edit text, the edit icon
    // and the confirm text. The fragment switches their visibility as a group when the pass line
    // is edited.
    view = finder.findRequiredView(source, R.id.et_exam_pandect_edt, "field 'et_exam_pandect_edt'");
    target.et_exam_pandect_edt = finder.castView(view, R.id.et_exam_pandect_edt, "field 'et_exam_pandect_edt'");
    view = finder.findRequiredView(source, R.id.img_exam_pandect_edit_passline, "field 'img_exam_pandect_edit_passline'");
    target.img_exam_pandect_edit_passline = finder.castView(view, R.id.img_exam_pandect_edit_passline, "field 'img_exam_pandect_edit_passline'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_sure_passline, "field 'tv_exam_pandect_sure_passline'");
    target.tv_exam_pandect_sure_passline = finder.castView(view, R.id.tv_exam_pandect_sure_passline, "field 'tv_exam_pandect_sure_passline'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_full, "field 'tv_exam_pandect_full'");
    target.tv_exam_pandect_full = finder.castView(view, R.id.tv_exam_pandect_full, "field 'tv_exam_pandect_full'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_pass, "field 'tv_exam_pandect_pass'");
    target.tv_exam_pandect_pass = finder.castView(view, R.id.tv_exam_pandect_pass, "field 'tv_exam_pandect_pass'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_pass_percent, "field 'tv_exam_pandect_pass_percent'");
    target.tv_exam_pandect_pass_percent = finder.castView(view, R.id.tv_exam_pandect_pass_percent, "field 'tv_exam_pandect_pass_percent'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_aver, "field 'tv_exam_pandect_aver'");
    target.tv_exam_pandect_aver = finder.castView(view, R.id.tv_exam_pandect_aver, "field 'tv_exam_pandect_aver'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_top, "field 'tv_exam_pandect_top'");
    target.tv_exam_pandect_top = finder.castView(view, R.id.tv_exam_pandect_top, "field 'tv_exam_pandect_top'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_down, "field 'tv_exam_pandect_down'");
    target.tv_exam_pandect_down = finder.castView(view, R.id.tv_exam_pandect_down, "field 'tv_exam_pandect_down'");
    view = finder.findRequiredView(source, R.id.tv_exam_pandect_check, "field 'tv_exam_pandect_check'");
    target.tv_exam_pandect_check = finder.castView(view, R.id.tv_exam_pandect_check, "field 'tv_exam_pandect_check'");
  }

  /**
   * Nulls every field bound above so the fragment does not keep views from a destroyed hierarchy
   * alive. After this call, fragment code that touches these fields sees null, so any listener
   * that can still fire must check first, as the scroll listener does for refresh_layout.
   */
  @Override public void unbind(T target) {
    target.refresh_layout = null;
    target.scrollView = null;
    target.mPieChart = null;
    target.v_90_low_color = null;
    target.v_105_low_color = null;
    target.v_120_low_color = null;
    target.v_135_low_color = null;
    target.v_135_up_color = null;
    target.tv_90_low_title = null;
    target.tv_105_low_title = null;
    target.tv_120_low_title = null;
    target.tv_135_low_title = null;
    target.tv_135_up_title = null;
    target.tv_90_low_percent = null;
    target.tv_105_low_percent = null;
    target.tv_120_low_percent = null;
    target.tv_135_low_percent = null;
    target.tv_135_up_percent = null;
    target.ll_exam_pandect_pass_line = null;
    target.tv_exam_pandect_pass_line = null;
    target.et_exam_pandect_edt = null;
    target.img_exam_pandect_edit_passline = null;
    target.tv_exam_pandect_sure_passline = null;
    target.tv_exam_pandect_full = null;
    target.tv_exam_pandect_pass = null;
    target.tv_exam_pandect_pass_percent = null;
    target.tv_exam_pandect_aver = null;
    target.tv_exam_pandect_top = null;
    target.tv_exam_pandect_down = null;
    target.tv_exam_pandect_check = null;
  }
}
