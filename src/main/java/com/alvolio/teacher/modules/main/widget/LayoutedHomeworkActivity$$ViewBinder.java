/*
 * Binds each view field of a LayoutedHomeworkActivity to the view with the matching resource id,
 * and clears those fields again on unbind. bind looks up each id through the finder, passing a
 * field description that names the field if the view is missing. castView then gives the view the
 * field's declared type. unbind sets all seven fields back to null so the activity no longer holds
 * the views.
 */
package com.alvolio.teacher.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

/**
 * 已布置作业列表的视图绑定.
 */
public class LayoutedHomeworkActivity$$ViewBinder<T extends LayoutedHomeworkActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// parent is declared as a plain View, so it is assigned directly; every other field goes
		// through castView to match its narrower declared type.
		view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
		target.parent = view;
		view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
		target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
		view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
		target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
		view = finder
				.findRequiredView(source, R.id.tv_layouted_homework_layout, "field 'tv_layouted_homework_layout'");
		target.tv_layouted_homework_layout = finder
				.castView(view, R.id.tv_layouted_homework_layout, "field 'tv_layouted_homework_layout'");
		view = finder
				.findRequiredView(source, R.id.ll_layouted_homework_changeclass, "field 'll_layouted_homework_changeclass'");
		target.ll_layouted_homework_changeclass = finder
				.castView(view, R.id.ll_layouted_homework_changeclass, "field 'll_layouted_homework_changeclass'");
		// The field mSearchView is bound to the id search, so the quoted description names the
		// field rather than the id.
		view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
		target.mSearchView = finder.castView(view, R.id.search, "field 'mSearchView'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
	}

	@Override
	public void unbind(T target) {

		// The order of nulling does not matter, because each field is independent and is only
		// cleared here.
		target.parent = null;
		target.al_main = null;
		target.rel_tool_bar = null;
		target.tv_layouted_homework_layout = null;
		target.ll_layouted_homework_changeclass = null;
		target.mSearchView = null;
		target.recyclerView = null;
	}
}
