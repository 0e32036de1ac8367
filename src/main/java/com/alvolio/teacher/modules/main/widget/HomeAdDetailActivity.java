/*
 * Subclass of the information detail page that changes only the title: a fixed text first, then
 * the page's own title once the web view reports one.
 */
package com.alvolio.teacher.modules.main.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alvolio.teacher.utils.StringUtils;

/**
 * 首页广告详情：与资讯详情一样打开 bundle 里的 "url"，标题取网页标题。
 */
public class HomeAdDetailActivity extends InformationDetailActivity {

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText("详情");
        wv_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty or missing title leaves the current text in place.
                if (!StringUtils.isEmpty(title)) {
                    toolbar_title.setText(title);
                }
            }
        });
    }
}
