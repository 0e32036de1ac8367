/*
 * Connects a DialogFragmentWithConfirm to its inflated layout. bind looks up four required views
 * by id in source and casts each into the matching target field. It also gives the two button
 * views click listeners that pass the clicked view to target.click, where the id decides between
 * cancel and ok. A missing id or a view of the wrong type makes bind throw, and the quoted
 * description is used in the message.
 */
package com.alvolio.teacher.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvolio.teacher.R;

public class DialogFragmentWithConfirm$$ViewBinder<T extends DialogFragmentWithConfirm> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
        target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handled, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fragment no longer holds the old views, and any later use of these
        // fields throws NullPointerException.
        target.tv_left = null;
        target.tv_right = null;
        target.tv_message = null;
        target.text_title = null;
    }
}
