/*
 * Binds AppDesActivity.webView to the view with id R.id.web, failing with the quoted field
 * description if that view is absent, and sets the field back to null on unbind.
 */
package com.alvolio.teacher.modules.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

public class AppDesActivity$$ViewBinder<T extends AppDesActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web, "field 'webView'");
        target.webView = finder.castView(view, R.id.web, "field 'webView'");
    }

    @Override public void unbind(T target) {
        target.webView = null;
    }
}
