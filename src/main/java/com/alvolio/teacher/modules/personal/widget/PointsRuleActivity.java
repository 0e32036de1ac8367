/*
 * Shows the points-mall rules page in a WebView, passing the stored account's signature in the URL
 * fragment. initView reads account and password from shared preferences, hashes the password with
 * MD5, builds the signature with BaseRequestHeader, URL-encodes it and loads integral_url followed
 * by "#/rule?authorization=" and the encoded value.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseRequestHeader;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 积分规则：积分商城网页的规则页，和商城一样带上登录账号的签名。
 */
public class PointsRuleActivity extends BaseActivity {

    private WebView wv_detail;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_web_detail);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("积分规则");
        wv_detail = (WebView) findViewById(R.id.wv_detail);
        wv_detail.getSettings().setJavaScriptEnabled(true);
        // The cache is bypassed, so each visit fetches the current rules page.
        wv_detail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_detail.getSettings().setDomStorageEnabled(true);
        // Returning true after loadUrl keeps every link the page follows inside this WebView
        // instead of handing it to another app.
        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String account = (String) SharedPreferencesUtils.getParam(this, "account", "");
        String pwd = MD5.getMD5Code((String) SharedPreferencesUtils.getParam(this, "password", ""));
        String signature = BaseRequestHeader.createBasicUrlValue(account, pwd);
        String utfStr = null;
        try {
            // Encoding keeps any reserved characters in the signature from being read as part of
            // the URL syntax.
            utfStr = URLEncoder.encode(signature, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        wv_detail.loadUrl(getString(R.string.integral_url) + "#/rule?authorization=" + utfStr);
    }

    @Override
    protected void initEvent() {

    }
}
