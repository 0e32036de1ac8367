/*
 * Binds each view field of ExamContractFragment to its layout view by resource id, and clears
 * those fields again. bind looks up each id through the finder against the source, casts the
 * result to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null so the fragment no longer holds those views. bind must finish before the fragment
 * touches any of these fields, and unbind runs once the fragment is done with them.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.common.views.MyListView;
import com.alvolio.teacher.common.views.MyScrollView;
import com.alvolio.teacher.common.views.chartView.view.LineChart;
import com.alvolio.teacher.common.views.chartView.view.RadarChartView;

/**
 * The type parameter lets one binder serve ExamContractFragment or any subclass of it, since every
 * field written here is declared on that fragment.
 */
public class ExamContractFragment$$ViewBinder<T extends ExamContractFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so an id missing from the layout stops binding at
     * that point and leaves the fields bound before it already set. The quoted "field '...'" text
     * is only a label naming the target field for that failure message; it plays no part in
     * finding the view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One scratch variable is reused for every lookup; only the cast result is kept on the
        // target.
        View view;
        // parent is stored without castView because the field is declared as a plain View, so any
        // view with this id fits.
        view = (View) finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = view;
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        // The id and the field name differ here: the view with id myscrollview goes into
        // scrollView, and the label text names the field, not the id.
        view = (View) finder.findRequiredView(source, R.id.myscrollview, "field 'scrollView'");
        target.scrollView = (MyScrollView) finder.castView(view, R.id.myscrollview, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.rl_exam_contract_change_report, "field 'rl_exam_contract_change_report'");
        target.rl_exam_contract_change_report = (RelativeLayout) finder.castView(view, R.id.rl_exam_contract_change_report, "field 'rl_exam_contract_change_report'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam_contract_report, "field 'tv_exam_contract_report'");
        target.tv_exam_contract_report = (TextView) finder.castView(view, R.id.tv_exam_contract_report, "field 'tv_exam_contract_report'");
        view = (View) finder.findRequiredView(source, R.id.iv_report, "field 'iv_report'");
        target.iv_report = (ImageView) finder.castView(view, R.id.iv_report, "field 'iv_report'");
        view = (View) finder.findRequiredView(source, R.id.ll_exam_contract_pass_line, "field 'll_exam_contract_pass_line'");
        target.ll_exam_contract_pass_line = (LinearLayout) finder.castView(view, R.id.ll_exam_contract_pass_line, "field 'll_exam_contract_pass_line'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam_contract_pass_line, "field 'tv_exam_contract_pass_line'");
        target.tv_exam_contract_pass_line = (TextView) finder.castView(view, R.id.tv_exam_contract_pass_line, "field 'tv_exam_contract_pass_line'");
        view = (View) finder.findRequiredView(source, R.id.img_exam_contract_edit_passline, "field 'img_exam_contract_edit_passline'");
        target.img_exam_contract_edit_passline = (ImageView) finder.castView(view, R.id.img_exam_contract_edit_passline, "field 'img_exam_contract_edit_passline'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam_contract_sure_passline, "field 'tv_exam_contract_sure_passline'");
        target.tv_exam_contract_sure_passline = (TextView) finder.castView(view, R.id.tv_exam_contract_sure_passline, "field 'tv_exam_contract_sure_passline'");
        view = (View) finder.findRequiredView(source, R.id.et_exam_contract_edt_passline, "field 'et_exam_contract_edt_passline'");
        target.et_exam_contract_edt_passline = (EditText) finder.castView(view, R.id.et_exam_contract_edt_passline, "field 'et_exam_contract_edt_passline'");
        view = (View) finder.findRequiredView(source, R.id.ll_exam_contract_prof_line, "field 'll_exam_contract_prof_line'");
        target.ll_exam_contract_prof_line = (LinearLayout) finder.castView(view, R.id.ll_exam_contract_prof_line, "field 'll_exam_contract_prof_line'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam_contract_prof_line, "field 'tv_exam_contract_prof_line'");
        target.tv_exam_contract_prof_line = (TextView) finder.castView(view, R.id.tv_exam_contract_prof_line, "field 'tv_exam_contract_prof_line'");
        view = (View) finder.findRequiredView(source, R.id.img_exam_contract_edit_profline, "field 'img_exam_contract_edit_profline'");
        target.img_exam_contract_edit_profline = (ImageView) finder.castView(view, R.id.img_exam_contract_edit_profline, "field 'img_exam_contract_edit_profline'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam_contract_sure_profline, "field 'tv_exam_contract_sure_profline'");
        target.tv_exam_contract_sure_profline = (TextView) finder.castView(view, R.id.tv_exam_contract_sure_profline, "field 'tv_exam_contract_sure_profline'");
        view = (View) finder.findRequiredView(source, R.id.et_exam_contract_edt_profline, "field 'et_exam_contract_edt_profline'");
        target.et_exam_contract_edt_profline = (EditText) finder.castView(view, R.id.et_exam_contract_edt_profline, "field 'et_exam_contract_edt_profline'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam_contract_title, "field 'tv_exam_contract_title'");
        target.tv_exam_contract_title = (TextView) finder.castView(view, R.id.tv_exam_contract_title, "field 'tv_exam_contract_title'");
        view = (View) finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'");
        target.mylistview = (MyListView) finder.castView(view, R.id.mylistview, "field 'mylistview'");
        view = (View) finder.findRequiredView(source, R.id.mygridview, "field 'mygridview'");
        target.mygridview = (MyGridView) finder.castView(view, R.id.mygridview, "field 'mygridview'");
        // The chart and list fields use the program's own view classes, so castView fails if the
        // layout puts a different view class under these ids.
        view = (View) finder.findRequiredView(source, R.id.radarView, "field 'radarView'");
        target.radarView = (RadarChartView) finder.castView(view, R.id.radarView, "field 'radarView'");
        view = (View) finder.findRequiredView(source, R.id.mylistview_score, "field 'mylistview_score'");
        target.mylistview_score = (MyListView) finder.castView(view, R.id.mylistview_score, "field 'mylistview_score'");
        view = (View) finder.findRequiredView(source, R.id.linechart, "field 'linechart'");
        target.linechart = (LineChart) finder.castView(view, R.id.linechart, "field 'linechart'");
    }

    /**
     * unbind nulls exactly the 22 fields that bind sets, in the same order. A field added to bind
     * needs a matching line here, or the fragment keeps a reference to that view after unbinding.
     */
    @Override
    public void unbind(T target) {
        // After this runs, fragment code that reads these fields sees null; the fragment's scroll
        // listener checks scrollView and refresh_layout for null for this reason.
        target.parent = null;
        target.refresh_layout = null;
        target.scrollView = null;
        target.rl_exam_contract_change_report = null;
        target.tv_exam_contract_report = null;
        target.iv_report = null;
        target.ll_exam_contract_pass_line = null;
        target.tv_exam_contract_pass_line = null;
        target.img_exam_contract_edit_passline = null;
        target.tv_exam_contract_sure_passline = null;
        target.et_exam_contract_edt_passline = null;
        target.ll_exam_contract_prof_line = null;
        target.tv_exam_contract_prof_line = null;
        target.img_exam_contract_edit_profline = null;
        target.tv_exam_contract_sure_profline = null;
        target.et_exam_contract_edt_profline = null;
        target.tv_exam_contract_title = null;
        target.mylistview = null;
        target.mygridview = null;
        target.radarView = null;
        target.mylistview_score = null;
        target.linechart = null;
    }
}
