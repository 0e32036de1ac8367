/*
 * Activity that shows a web page from the URL passed in the intent's "bundle" extra and lets the
 * user browse within it. initView reads the url and type set by initData, so initData has to run
 * before it, and the subclass reuses the protected title and WebView fields.
 */
package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.utils.StringUtils;

/**
 * 资讯 / 系统通知详情：网页打开 bundle 里的 "url"，
 * "type" 1 为资讯，2 为系统通知。
 */
public class InformationDetailActivity extends BaseActivity {

    protected TextView toolbar_title;
    protected WebView wv_detail;
    private String url;
    private int type;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_web_detail);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Without the bundle, url stays null and type stays 0, so the title falls to the
        // information case.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
            // A missing "type" defaults to 1; only 2 switches the title to the notice text, so any
            // other value counts as information.
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        wv_detail = (WebView) findViewById(R.id.wv_detail);
        toolbar_title.setText(type == 2 ? "系统通知" : "资讯详情");
        wv_detail.getSettings().setJavaScriptEnabled(true);
        wv_detail.getSettings().setDomStorageEnabled(true);
        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tapped inside the page loads in this same WebView rather than an
                // outside browser; returning true tells WebView the app handled the URL.
                view.loadUrl(url);
                return true;
            }
        });
        if (!StringUtils.isEmpty(url)) {
            wv_detail.loadUrl(url);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history: after following two links it takes two
        // presses to return to the first page and a third to leave the activity.
        if (wv_detail != null && wv_detail.canGoBack()) {
            wv_detail.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
