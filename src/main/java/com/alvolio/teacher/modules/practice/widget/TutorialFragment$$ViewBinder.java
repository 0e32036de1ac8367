/*
 * Looks up the required fl_main frame in source and stores it on TutorialFragment; unbind clears
 * it again.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class TutorialFragment$$ViewBinder<T extends TutorialFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
        target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    }

    @Override public void unbind(T target) {
        target.fl_main = null;
    }
}
