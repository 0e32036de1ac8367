/*
 * Wires the four views that FriendsGrowUpActivity declares with @Bind. bind looks each one up in
 * the source by resource id and stores it, cast to the field's type, on the target. unbind sets
 * the same four fields back to null so the activity stops holding those views.
 */
package com.alvolio.teacher.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class FriendsGrowUpActivity$$ViewBinder<T extends FriendsGrowUpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout, so the layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.rel_tool_bar = null;
        target.toolbar_title = null;
        target.recyclerView = null;
    }
}
