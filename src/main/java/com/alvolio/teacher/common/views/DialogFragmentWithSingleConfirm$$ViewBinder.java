/*
 * Connects a DialogFragmentWithSingleConfirm to its layout by finding three required views by id
 * and casting them into the target's fields. No click listener is attached here; the fragment adds
 * its own in initEvent.
 */
package com.alvolio.teacher.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class DialogFragmentWithSingleConfirm$$ViewBinder<T extends DialogFragmentWithSingleConfirm> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
        target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references so the fragment stops holding views from a torn-down layout.
        target.tv_confirm = null;
        target.tv_message = null;
        target.tv_hint = null;
    }
}
