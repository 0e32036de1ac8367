/*
 * Fills the fragment's bound view fields from an inflated layout and clears them again. bind must
 * run before the fragment uses recyclerView or parent, and unbind drops both references.
 */
package com.alvolio.teacher.modules.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class ArtActFragment$$ViewBinder<T extends ArtActFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        // castView narrows the found view to the field's EasyRecyclerView type, while parent stays
        // a plain View and needs no cast.
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = view;
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.parent = null;
    }
}
