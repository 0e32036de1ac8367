/*
 * Binds the views of ReviewStudentDetailActivity for ButterKnife: bind looks up each view by id in
 * the source, casts it to its field type and stores it on the activity, and unbind nulls those
 * same eight fields.
 */
package com.alvolio.teacher.modules.particulars.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class ReviewStudentDetailActivity$$ViewBinder<T extends ReviewStudentDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The field is a plain View, so no cast is needed. The description string is what
        // ButterKnife reports if the id is missing from the layout.
        view = finder.findRequiredView(source,  R.id.parent, "field 'parent'");
        target.parent = view;

        view = finder.findRequiredView(source,  R.id.tv_date, "field 'tv_date'");
        // castView checks the found view against the field type and reports a type mismatch using
        // the same description.
        target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");

        view = finder.findRequiredView(source,  R.id.rl_date, "field 'rl_date'");
        target.rl_date = (RelativeLayout) finder.castView(view, R.id.rl_date, "field 'rl_date'");

        view = finder.findRequiredView(source,  R.id.rl_class, "field 'rl_class'");
        target.rl_class = (RelativeLayout) finder.castView(view, R.id.rl_class, "field 'rl_class'");

        view = finder.findRequiredView(source,  R.id.tv_class, "field 'tv_class'");
        target.tv_class = (TextView) finder.castView(view, R.id.tv_class, "field 'tv_class'");

        view = finder.findRequiredView(source,  R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

        view = finder.findRequiredView(source,  R.id.ll_safe, "field 'll_safe'");
        target.ll_safe = (LinearLayout) finder.castView(view, R.id.ll_safe, "field 'll_safe'");

        view = finder.findRequiredView(source,  R.id.ll_review, "field 'll_review'");
        target.ll_review = (LinearLayout) finder.castView(view, R.id.ll_review, "field 'll_review'");

    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field keeps the activity from holding views after unbinding.
        target.parent = null;
        target.tv_date = null;
        target.rl_date = null;
        target.rl_class = null;
        target.tv_class = null;
        target.recyclerView = null;
        target.ll_safe = null;
        target.ll_review = null;
    }
}
