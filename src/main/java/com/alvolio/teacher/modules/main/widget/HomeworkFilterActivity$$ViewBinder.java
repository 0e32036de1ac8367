/*
 * Connects the views that HomeworkFilterActivity declares with @Bind to the inflated layout.
 * ButterKnife calls bind to look up each view by its resource id in source and assign it to the
 * matching field of the target, and calls unbind to clear those same fields again. The fields are
 * package-private, so this class, in the same package, writes them directly.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;

public class HomeworkFilterActivity$$ViewBinder<T extends HomeworkFilterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = view;
        view = finder.findRequiredView(source, R.id.rl_homework_filter_seme, "field 'rl_homework_filter_seme'");
        target.rl_homework_filter_seme = (RelativeLayout) finder.castView(view, R.id.rl_homework_filter_seme, "field 'rl_homework_filter_seme'");
        view = finder.findRequiredView(source, R.id.tv_homework_filter_seme, "field 'tv_homework_filter_seme'");
        target.tv_homework_filter_seme = (TextView) finder.castView(view, R.id.tv_homework_filter_seme, "field 'tv_homework_filter_seme'");
        view = finder.findRequiredView(source, R.id.rl_homework_filter_grade, "field 'rl_homework_filter_grade'");
        target.rl_homework_filter_grade = (RelativeLayout) finder.castView(view, R.id.rl_homework_filter_grade, "field 'rl_homework_filter_grade'");
        view = finder.findRequiredView(source, R.id.tv_homework_filter_grade, "field 'tv_homework_filter_grade'");
        target.tv_homework_filter_grade = (TextView) finder.castView(view, R.id.tv_homework_filter_grade, "field 'tv_homework_filter_grade'");
        view = finder.findRequiredView(source, R.id.gv_homework_textbook, "field 'gv_homework_textbook'");
        target.gv_homework_textbook = (MyGridView) finder.castView(view, R.id.gv_homework_textbook, "field 'gv_homework_textbook'");
        view = finder.findRequiredView(source, R.id.gv_homework_cate, "field 'gv_homework_cate'");
        target.gv_homework_cate = (MyGridView) finder.castView(view, R.id.gv_homework_cate, "field 'gv_homework_cate'");
        view = finder.findRequiredView(source, R.id.gv_homework_state, "field 'gv_homework_state'");
        target.gv_homework_state = (MyGridView) finder.castView(view, R.id.gv_homework_state, "field 'gv_homework_state'");
        view = finder.findRequiredView(source, R.id.tv_homework_filter, "field 'tv_homework_filter'");
        target.tv_homework_filter = (TextView) finder.castView(view, R.id.tv_homework_filter, "field 'tv_homework_filter'");
    }

    @Override
    public void unbind(T target) {
        target.parent = null;
        target.rl_homework_filter_seme = null;
        target.tv_homework_filter_seme = null;
        target.rl_homework_filter_grade = null;
        target.tv_homework_filter_grade = null;
        target.gv_homework_textbook = null;
        target.gv_homework_cate = null;
        target.gv_homework_state = null;
        target.tv_homework_filter = null;
    }
}
