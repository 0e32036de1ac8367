package com.alvolio.teacher.modules.main.widget;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.utils.StringUtils;

/**
 * 首页广告详情：网页打开 bundle 里的 "url"，标题取网页标题。
 */
public class HomeAdDetailActivity extends BaseActivity {

    private TextView toolbar_title;
    private WebView wv_detail;
    private String url;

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
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        wv_detail = (WebView) findViewById(R.id.wv_detail);
        toolbar_title.setText("详情");
        wv_detail.getSettings().setJavaScriptEnabled(true);
        wv_detail.getSettings().setDomStorageEnabled(true);
        // 页内跳转留在本页
        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!StringUtils.isEmpty(title)) {
                    toolbar_title.setText(title);
                }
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
        if (wv_detail != null && wv_detail.canGoBack()) {
            wv_detail.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
