/*
 * Connects FliterRecordActivity's thirteen view fields to views in an inflated layout, and later
 * clears them. bind looks up each field's id in the source through the ButterKnife Finder, casts
 * the view to the field's declared type, and assigns it on the target. unbind sets the same
 * thirteen fields back to null. bind must run before the activity touches any of these fields, and
 * every field name here must match one declared in the activity.
 */
package com.alvolio.teacher.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;

public class FliterRecordActivity$$ViewBinder<T extends com.alvolio.teacher.modules.main.widget.FliterRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView takes the id plus a description naming the field, which the Finder uses in
     * its error if no view with that id exists, so a missing id stops binding at that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each looked-up view until it is cast and stored.
        View view;
        // parent is declared as a plain View, so it is assigned without a castView step.
        view = (View) finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = view;
        view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        // castView converts the found view to the field's type and, given the same description,
        // reports the field by name if the view is of another class.
        target.al_main =
                (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        view = (View) finder.findRequiredView(source, R.id.rl_end_day, "field 'rl_end_day'");
        target.rl_end_day =
                (RelativeLayout) finder.castView(view, R.id.rl_end_day, "field 'rl_end_day'");
        view = (View) finder.findRequiredView(source, R.id.rl_start_day, "field 'rl_start_day'");
        target.rl_start_day =
                (RelativeLayout) finder.castView(view, R.id.rl_start_day, "field 'rl_start_day'");
        view = (View) finder.findRequiredView(source, R.id.gv_recode_type, "field 'gv_recode_type'");
        target.gv_recode_type =
                (MyGridView) finder.castView(view, R.id.gv_recode_type, "field 'gv_recode_type'");
        view = (View) finder.findRequiredView(source, R.id.text_music, "field 'text_music'");
        target.text_music =
                (TextView) finder.castView(view, R.id.text_music, "field 'text_music'");
        view = (View) finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'");
        target.text_paint =
                (TextView) finder.castView(view, R.id.text_paint, "field 'text_paint'");
        view = (View) finder.findRequiredView(source, R.id.text_all, "field 'text_all'");
        target.text_all =
                (TextView) finder.castView(view, R.id.text_all, "field 'text_all'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_start_time =
                (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
        target.tv_end_time =
                (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
        view = (View) finder.findRequiredView(source, R.id.gv_archive_type, "field 'gv_archive_type'");
        target.gv_archive_type =
                (MyGridView) finder.castView(view, R.id.gv_archive_type, "field 'gv_archive_type'");
        view = (View) finder.findRequiredView(source, R.id.gv_choose_label, "field 'gv_choose_label'");
        target.gv_choose_label =
                (MyGridView) finder.castView(view, R.id.gv_choose_label, "field 'gv_choose_label'");
        view =
                (View) finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
        target.tv_grow_up_filter =
                (TextView) finder.castView(view, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
    }

    /**
     * Clears exactly the fields bind set, in the same order, so the activity holds no view
     * references after unbinding; calling it before bind only assigns nulls.
     */
    @Override
    public void unbind(T target) {
        target.parent = null;
        target.al_main = null;
        target.rl_end_day = null;
        target.rl_start_day = null;
        target.gv_recode_type = null;
        target.text_music = null;
        target.text_paint = null;
        target.text_all = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.gv_archive_type = null;
        target.gv_choose_label = null;
        target.tv_grow_up_filter = null;
    }
}
