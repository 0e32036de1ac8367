/*
 * Drives the profile tab of the main screen after logging in. It checks the teacher's name,
 * account, class count and phone, and that each profile row starts its own activity. It checks
 * that classes are grouped by grade, and that a teacher without classes or phone sees "0个班级" and
 * "未绑定". It checks the points-mall web pages: their URLs carry the teacher's authorization, and
 * the local server really serves them. It also checks title-driven toolbar actions, the reload
 * view after a failed load, and the app description asset page.
 */
package com.alvolio.teacher.modules.personal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.login.AppDesActivity;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.alvolio.teacher.utils.MD5;
import com.lanlelix.EasyRecyclerView;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileTest extends JobTestBase {

    /**
     * Page on the local test server at port 18765. The mall activities are expected to load it
     * with a "#/route?authorization=" fragment.
     */
    private static final String PAGE = "http://127.0.0.1:18765/files/integral.html";

    /**
     * Reads the URL the Robolectric shadow recorded from the WebView's last load call. No real
     * page is fetched by the WebView itself.
     */
    private static String loadedUrl(android.app.Activity screen, int webId) {
        return shadowOf((WebView) screen.findViewById(webId)).getLastLoadedUrl();
    }

    /** The body the stand-in serves for a page address (without its #fragment). */
    private static String served(String url) throws Exception {
        // The URL must contain '#', since indexOf would give -1 and substring(0, -1) would throw.
        // Everything from '#' on is dropped because a fragment is not sent to the server.
        HttpURLConnection c = (HttpURLConnection) new URL(url.substring(0, url.indexOf('#'))).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole stream one token, so next() returns the full
            // body; an empty body would throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void profileTabShowsTheTeacherAndEachEntryOpensItsScreen() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        AboutActivity about = openFromProfile(main, R.id.rl_about);
        assertEquals("姓名：王芳", text(main, R.id.tv_name));
        assertEquals("帐号：teacher01", text(main, R.id.tv_account));
        assertEquals("3个班级", text(main, R.id.tv_my_class));
        assertEquals("13800000001", text(main, R.id.tv_bind_phone));
        assertEquals("艺术教师", text(about, R.id.tv_about_name));
        assertEquals("版本号 v1.0.0", text(about, R.id.tv_about_version));

        int[] rows = {R.id.rl_setting, R.id.rl_feedback, R.id.rl_bind_phone, R.id.rl_my_class, R.id.rl_store};
        Class<?>[] screens = {SettingActivity.class, FeedBackActivity.class, BindPhoneActivity.class,
                MyClassActivity.class, PointsMallActivity.class};
        // rows and screens are parallel arrays, matched by index. getNextStartedActivity removes
        // the intent it returns, so each pass sees only the activity its own click started.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Building the started activity from its intent and running setup checks that each
            // screen gets through creation with the intent the profile gave it.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup();
        }
    }

    @Test
    public void myClassesAreGroupedByGrade() throws Exception {
        MyClassActivity classes = openFromProfile(loginAs("teacher02", "123456"), R.id.rl_my_class);
        RecyclerView list = ((EasyRecyclerView) classes.findViewById(R.id.recyclerView)).getRecyclerView();
        // findViewHolderForAdapterPosition returns null for rows not laid out. Waiting for two
        // attached children lets the lookups below find both grade rows.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds "三年级" (third grade) and position 0 "二年级" (second grade), so grades are
        // expected in ascending order.
        View third = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("三年级", ((TextView) third.findViewById(R.id.tv_grade)).getText().toString());
        GridView grid = (GridView) third.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // The grid adapter builds the second cell afresh here, with no recycled view; it should
        // read "2班" (class 2).
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("2班", ((TextView) cell.findViewById(R.id.tv_item_grade_class)).getText().toString());
        View second = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("二年级", ((TextView) second.findViewById(R.id.tv_grade)).getText().toString());
    }

    @Test
    public void aTeacherWithoutClassesOrPhoneSeesNone() throws Exception {
        MainActivity main = loginAs("teacher03", "888888");
        MyClassActivity classes = openFromProfile(main, R.id.rl_my_class);
        assertEquals("0个班级", text(main, R.id.tv_my_class));
        assertEquals("未绑定", text(main, R.id.tv_bind_phone));
        assertEquals(0, ((EasyRecyclerView) classes.findViewById(R.id.recyclerView)).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void pointsMallPagesLoadFromTheStandInWithTheTeachersAuthorization() throws Exception {
        PointsMallActivity mall = openFromProfile(loginAs("teacher01", "123456"), R.id.rl_store);
        // Expected authorization: Base64 without line breaks of "teacher01:" plus the MD5 of the
        // password. It is then URL-encoded because Base64 output can hold '+', '/' and '='.
        String auth = URLEncoder.encode(Base64.encodeToString(("teacher01:" + MD5.getMD5Code("123456")).getBytes(), Base64.NO_WRAP), "UTF-8");
        assertEquals(PAGE + "#/?authorization=" + auth, loadedUrl(mall, R.id.wv_store));
        assertTrue(served(loadedUrl(mall, R.id.wv_store)).contains("<title>积分商城</title>"));

        WebView store = (WebView) mall.findViewById(R.id.wv_store);
        // Calling the shadow's chrome client stands for the page reporting its title. Title "积分商城"
        // should set the toolbar and label the right action "收货地址", which opens the address page
        // at route "#/addr".
        shadowOf(store).getWebChromeClient().onReceivedTitle(store, "积分商城");
        assertEquals("积分商城", text(mall, R.id.toolbar_title));
        assertEquals("收货地址", text(mall, R.id.tv_address));
        mall.findViewById(R.id.tv_address).performClick();
        AddressManageActivity address = next(mall);
        assertEquals(PAGE + "#/addr?authorization=" + auth, loadedUrl(address, R.id.wv_address));
        assertTrue(served(loadedUrl(address, R.id.wv_address)).contains("积分商城"));

        // Title "积分明细" switches the same action to "积分规则". That action opens the rule page at
        // route "#/rule".
        shadowOf(store).getWebChromeClient().onReceivedTitle(store, "积分明细");
        assertEquals("积分规则", text(mall, R.id.tv_address));
        mall.findViewById(R.id.tv_address).performClick();
        PointsRuleActivity rule = next(mall);
        assertEquals(PAGE + "#/rule?authorization=" + auth, loadedUrl(rule, R.id.wv_detail));
        // After back on the mall, its last loaded URL must be the home route "#/" with the same
        // authorization.
        mall.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(PAGE + "#/?authorization=" + auth, loadedUrl(mall, R.id.wv_store));
    }

    @Test
    public void aMallPageThatFailsToLoadIsReplacedByTheReloadView() throws Exception {
        PointsMallActivity mall = openFromProfile(loginAs("teacher01", "123456"), R.id.rl_store);
        WebView store = (WebView) mall.findViewById(R.id.wv_store);
        // A dynamic proxy answers getUrl with the store's loaded URL and isForMainFrame with true.
        // Every other call returns Boolean false, which only fits methods returning boolean.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl")
                        ? Uri.parse(loadedUrl(mall, R.id.wv_store)) : (Object) method.getName().equals("isForMainFrame"));
        WebResourceError unreachable = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        };
        // Error first, then onPageFinished: the test expects a failed main-frame load to hide the
        // WebView and show the reload view once the page finishes.
        shadowOf(store).getWebViewClient().onReceivedError(store, mainFrame, unreachable);
        shadowOf(store).getWebViewClient().onPageFinished(store, loadedUrl(mall, R.id.wv_store));
        assertEquals(View.GONE, store.getVisibility());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.reload).getVisibility());

        mall.findViewById(R.id.reload).performClick();
        // After the reload click, finishing the page with no new error is expected to show the
        // WebView again and hide the reload view.
        shadowOf(store).getWebViewClient().onPageFinished(store, loadedUrl(mall, R.id.wv_store));
        assertEquals(View.VISIBLE, store.getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.reload).getVisibility());
    }

    @Test
    public void appDescriptionStartedByItsIntentShowsItsAssetPage() throws Exception {
        // AppDesActivity is built straight from an explicit intent, not opened from the profile.
        // The asset is read back afterwards to prove the loaded file exists and carries the "功能介绍"
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDesActivity.class);
        AppDesActivity des = Robolectric.buildActivity(AppDesActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/html/app_des.html", loadedUrl(des, R.id.web));
        try (InputStream in = des.getAssets().open("html/app_des.html"); Scanner s = new Scanner(in, "UTF-8")) {
            assertTrue(s.useDelimiter("\\A").next().contains("<title>功能介绍</title>"));
        }
    }
}
