/*
 * Shows an address page inside a WebView, signed in with the teacher's saved account. initView
 * colours the bars, shows a progress dialog and calls loadUrl. loadUrl builds an authorization
 * value from the saved account and the MD5 of the saved password, then opens the page with it. The
 * web clients raise isLoadError on a load error or an error-like page title. onPageFinished reads
 * that flag to show either the page or the reload panel, and a reload click clears the flag and
 * loads again.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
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

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseRequestHeader;
import com.alvolio.teacher.utils.AndroidBug5497Workaround;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.SharedPreferencesUtils;
import com.alvolio.teacher.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地址管理
 */

public class AddressManageActivity extends BaseActivity {

    /**
     * Shared by the WebView callbacks and the reload handler. Either error path sets it during a
     * load, and onPageFinished reads it. It has to be cleared before each reload so an old failure
     * does not hide a good page.
     */
    private  boolean isLoadError=false;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited toolbar gets no system-window padding, so the blue bars set in initView
        // start at the top edge.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_address_manage);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Cleared first because reload() runs the same callbacks again. A leftover true
               // would make onPageFinished hide the page even when this load succeeds.
               isLoadError=false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_address.reload();
                // The WebView stays hidden from the earlier failure until onPageFinished decides
                // what to show.
                reload.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this,R.color.blue_deep));
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.blue_deep));
        // onPageFinished dismisses this progress dialog whether the load failed or succeeded.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    private void loadUrl() {
        // Both values fall back to an empty string when nothing was saved. The password is hashed
        // with MD5 before it is combined with the account.
        String account = (String) SharedPreferencesUtils.getParam(this, "account", "");
        String pwd= MD5.getMD5Code((String) SharedPreferencesUtils.getParam(this, "password", ""));
        String signature= BaseRequestHeader.createBasicUrlValue(account,pwd);
        String utfStr=null;
        try {
            // Encoding keeps reserved characters such as spaces or '&' from breaking the
            // parameter. Java always supports UTF-8, so the catch is not expected to run. If it
            // did, utfStr would stay null and the word null would be appended.
            utfStr= URLEncoder.encode(signature, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The authorization parameter comes after '#', so it sits in the URL fragment. The browser
        // does not send it to the server, and it is left for the page's own script at /addr to
        // read.
        initalWebView(getString(R.string.integral_address_url) + "#/addr?authorization="+utfStr);
    }
    @Bind(R .id.wv_address)
    WebView wv_address;
    @Bind(R.id.reload)
    LinearLayout reload;
    void initalWebView(String url) {
        wv_address.getSettings().setJavaScriptEnabled(true);
        // With caching off, each load and reload goes to the network. DOM storage and the database
        // remain available to the page's script.
        wv_address.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_address.getSettings().setDomStorageEnabled(true);
        wv_address.getSettings().setDatabaseEnabled(true);
        wv_address.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_address.getSettings().setAppCacheEnabled(true);
        wv_address.loadUrl(url);
        // The JavaScript dialog and progress overrides only defer to the default WebChromeClient
        // behaviour. The title handler is the only one here that adds logic.
        wv_address.setWebChromeClient(new WebChromeClient() {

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
                // An empty title is skipped. Otherwise a title containing error in any letter
                // case, such as 'Page Error' or 'ERROR 404', marks the load failed even if no
                // network error was reported.
                if(!StringUtils.isEmpty(title)){
                    if(title.toLowerCase().contains("error")){
                        isLoadError=true;
                    }
                }
            }
        });

        wv_address.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows loads in this same WebView instead of being handed
                // to another app. Returning true tells the WebView the navigation was handled
                // here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any reported resource error sets the flag. Switching the visible view waits for
                // onPageFinished.
                isLoadError=true;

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
                // Exactly one of the page and the reload panel is left visible, chosen by the flag
                // gathered during this load.
                if(isLoadError){
                    wv_address.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                }else{
                    wv_address.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }

            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and emptied before destroy(), which expects a
        // WebView that is no longer in the view hierarchy.
        ViewGroup parent = (ViewGroup) wv_address.getParent();
        if (parent != null) {
            parent.removeView(wv_address);
        }
        wv_address.removeAllViews();
        wv_address.destroy();
    }
}
