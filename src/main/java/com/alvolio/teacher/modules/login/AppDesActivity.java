/*
 * Screen that shows a bundled HTML page: its layout holds a WebView bound to webView, and initView
 * loads app_des.html into it from the app's assets.
 */
package com.alvolio.teacher.modules.login;

import android.webkit.WebView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;

public class AppDesActivity extends BaseActivity {

    @Bind(R.id.web)
    WebView webView;

    @Override
    public void initPresenter() {

    }
    @Override
    protected void initView() {
        super.initView();
        webView.loadUrl("file:///android_asset/html/app_des.html");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_app_des);
    }
}
