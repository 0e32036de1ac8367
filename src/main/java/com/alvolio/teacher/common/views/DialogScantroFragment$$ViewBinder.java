/*
 * Connects a DialogScantroFragment to its layout. The two list views are found by id and cast to
 * the target's field types, while the two container views are stored as plain Views with no cast.
 * If any of the four ids is missing, bind throws with the quoted description, and unbind clears
 * all four fields.
 */
package com.alvolio.teacher.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class DialogScantroFragment$$ViewBinder<T extends DialogScantroFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.recyclerView_painting, "field 'recyclerView_painting'");
        target.recyclerView_painting = finder.castView(view, R.id.recyclerView_painting, "field 'recyclerView_painting'");
        view = finder.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
        target.fl_music = view;
        view = finder.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
        target.fl_painting = view;
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.recyclerView_painting = null;
        target.fl_music = null;
        target.fl_painting = null;
    }
}
