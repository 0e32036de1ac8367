/*
 * Shows a web-based points mall inside a WebView and keeps the native toolbar in step with it. On
 * startup the stored account and hashed password become a URL-encoded authorization value. That
 * value is appended to the mall's URL fragment and reused for later in-app navigations. Page
 * titles reported by the WebView set the toolbar title and the right-hand action label, and both
 * the toolbar back icon and the hardware back key branch on that title. A shared isLoadError flag,
 * raised by error titles or main-frame load failures, decides in onPageFinished whether the page
 * or the reload panel is shown.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseRequestHeader;
import com.alvolio.teacher.common.views.MyToolBar;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.SharedPreferencesUtils;
import com.alvolio.teacher.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PointsMallActivity extends BaseActivity {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.wv_store)
    WebView wv_store;

    @Bind(R.id.reload)
    LinearLayout reload;
    /**
     * Set by onReceivedTitle or onReceivedError and read in onPageFinished; only the reload button
     * clears it, so loads started by the back handlers keep an error raised earlier.
     */
    private boolean isLoadError = false;
    /**
     * Encoded authorization value built once in loadUrl; the back handlers append it again when
     * they load a route directly instead of going through history.
     */
    private String mUtfStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_points_mall);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_deep));
        // The progress indicator opened here is closed by hideProgress in onPageFinished, once the
        // first page load ends.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    private void loadUrl() {
        // Both values default to the empty string when nothing is stored; the password is
        // MD5-hashed before it is combined with the account into the signature.
        String account = (String) SharedPreferencesUtils.getParam(PointsMallActivity.this, "account", "");
        String pwd = (String) SharedPreferencesUtils.getParam(PointsMallActivity.this, "password", "");
        pwd = MD5.getMD5Code(pwd);
        String signature = BaseRequestHeader.createBasicUrlValue(account, pwd);
        mUtfStr = null;
        try {
            // Encoding lets the signature travel as a query value inside the URL fragment;
            // characters such as '=' or '+' become %3D and %2B.
            mUtfStr = URLEncoder.encode(signature, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        initalWebView(getString(R.string.integral_url) + "#/?authorization=" + mUtfStr);
    }

    @Override
    protected void initEvent() {
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label comes from onReceivedTitle: the shipping-address text shown on the
                // mall page opens address management, and any other text, such as the points-rules
                // label on the details page, opens the rules screen.
                if (tv_address.getText().toString().equals("收货地址")) {
                    toActivity(AddressManageActivity.class);
                } else {
                    toActivity(PointsRuleActivity.class);
                }

            }
        });

        //网页刷新
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before reloading lets onPageFinished show the WebView again if
                // this attempt succeeds.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_store.reload();

                reload.setVisibility(View.GONE);
            }
        });

        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Routes by the current page title. On the mall home page the activity closes. The
                // points-details and redemption-details pages load the home route and the
                // /integral route directly, not through history. Other pages step back in WebView
                // history and close the activity when there is none.
                if (toolbar_title.getText().toString().equals("积分商城")) {
                    finish();
                } else if (toolbar_title.getText().toString().equals("积分明细")) {
                    wv_store.loadUrl(getString(R.string.integral_url) + "#/?authorization=" + mUtfStr);
                } else if (toolbar_title.getText().toString().equals("兑换详情")) {
                    wv_store.loadUrl(getString(R.string.integral_url) + "#/integral?authorization=" + mUtfStr);
                } else {
                    if (wv_store.canGoBack()) {
                        wv_store.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    void initalWebView(String loadurl) {
        wv_store.getSettings().setJavaScriptEnabled(true);
        // No cache is used, so every page load and reload is fetched again from the network.
        wv_store.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_store.getSettings().setDomStorageEnabled(true);
        wv_store.getSettings().setDatabaseEnabled(true);
        wv_store.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_store.getSettings().setAppCacheEnabled(true);

        wv_store.loadUrl(loadurl);

        wv_store.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                // A non-empty title containing "error" in any letter case, e.g. "404 Error", only
                // marks the load as failed and leaves the toolbar unchanged; any other title is
                // shown in the toolbar and picks the action label.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                } else {
                    toolbar_title.setText(title);
                    if (title.equals("积分商城")) {
                        tv_address.setVisibility(View.VISIBLE);
                        tv_address.setText("收货地址");
                    } else if (title.equals("积分明细")) {
                        tv_address.setVisibility(View.VISIBLE);
                        tv_address.setText("积分规则");
                    } else {
                        tv_address.setVisibility(View.GONE);
                    }
                }
            }

        });

        wv_store.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every requested URL in this same WebView and returning true keeps
                // navigation inside the activity instead of handing links to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document count; a missing image or script, or a
                // failing subframe, does not switch to the reload panel.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // Runs after each load, including reloads and back navigations, and swaps the
                // WebView with the reload panel according to the flag.
                if (isLoadError) {
                    wv_store.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_store.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 只处理返回键，其它按键交给系统
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Mirrors the toolbar back handler, so the hardware back key and the back icon behave the
        // same for each page title.
        if (toolbar_title.getText().toString().equals("积分商城")) {
            finish();
            return true;
        } else if (toolbar_title.getText().toString().equals("积分明细")) {
            wv_store.loadUrl(getString(R.string.integral_url) + "#/?authorization=" + mUtfStr);
            return true;
        } else if (toolbar_title.getText().toString().equals("兑换详情")) {
            wv_store.loadUrl(getString(R.string.integral_url) + "#/integral?authorization=" + mUtfStr);
            return true;
        } else {
            // When there is no WebView history, control falls through to the superclass's default
            // back-key handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_store.canGoBack()) {
                wv_store.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and its children are removed first, so that
        // destroy() runs on a WebView no longer in the view hierarchy.
        ViewGroup parent = (ViewGroup)wv_store.getParent();
        if (parent != null) {
            parent.removeView(wv_store);
        }
        wv_store.removeAllViews();
        wv_store.destroy();
    }
}
