/*
 * Wires the activity's three view fields to the layout. bind looks up each id on the source and
 * casts it to the field's type, and the quoted field name is the label used if the view is missing
 * or has the wrong type. unbind sets the same three fields back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class StudentGrowUpDetailActivity$$ViewBinder<T extends StudentGrowUpDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_fliter, "field 'tv_fliter'");
        target.tv_fliter = (TextView) finder.castView(view, R.id.tv_fliter, "field 'tv_fliter'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity drop its references to the views once they are
        // unbound.
        target.al_main = null;
        target.recyclerView = null;
        target.tv_fliter = null;
    }
}
