/*
 * Checks the home fragment after login: the ad banner, the hot information list with its refresh,
 * and the grid of function entries. Each test starts from loginAs, reads views of MainActivity,
 * and follows taps through the intents they start or the next activity. A teacher without classes
 * gets a toast for the first seven grid entries, and only the eighth entry opens a screen.
 */
package com.alvolio.teacher.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.banner.XBanner;
import com.alvolio.teacher.modules.main.widget.AttendanceActivity;
import com.alvolio.teacher.modules.main.widget.ExamActivity;
import com.alvolio.teacher.modules.main.widget.GrowUpRecordActivity;
import com.alvolio.teacher.modules.main.widget.HomeAdDetailActivity;
import com.alvolio.teacher.modules.main.widget.InformationDetailActivity;
import com.alvolio.teacher.modules.main.widget.InformationMessageActivity;
import com.alvolio.teacher.modules.main.widget.LayoutedHomeworkActivity;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.alvolio.teacher.modules.main.widget.TrackRecordActivity;
import com.alvolio.teacher.modules.particulars.widget.ReviewClassDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class MainFragmentTest extends JobTestBase {

    /**
     * Base address for the ad and information URLs checked below. Images and pages are expected
     * under its /files path.
     */
    private static final String HOST = "http://127.0.0.1:18765";

    /**
     * The home fragment is the one placed in the fl_content container of the main screen.
     */
    private static MainFragment home(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void bannerShowsEachAdsImageAndATapOpensItsPage() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        // The banner's first child is used as its ViewPager. The ads arrive asynchronously, so the
        // test waits for two pages.
        ViewPager pager = (ViewPager) ((XBanner) main.findViewById(R.id.banner_ad)).getChildAt(0);
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        assertEquals(2, pager.getAdapter().getCount());
        // instantiateItem builds the page at index 1, the second ad, without swiping the pager to
        // it.
        View second = (View) pager.getAdapter().instantiateItem(pager, 1);
        // The drawee controller's string form contains the image URL it loads, and that is how the
        // image address is checked.
        assertTrue(String.valueOf(((SimpleDraweeView) second.findViewById(R.id.ad_image_view)).getController())
                .contains(HOST + "/files/ad-art.jpg"));

        second.performClick();
        HomeAdDetailActivity ad = next(main);
        assertEquals(HOST + "/files/ad-art.html", shadowOf((WebView) ad.findViewById(R.id.wv_detail)).getLastLoadedUrl());
    }

    @Test
    public void hotInformationListRefreshesByPullingAndATapOpensTheItem() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        ListView list = (ListView) main.findViewById(R.id.list_pro);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_hot_zixun).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("合唱团招募新成员", ((TextView) first.findViewById(R.id.tv_home_infor_title)).getText().toString());
        assertEquals("校合唱团招募二至六年级新成员。", ((TextView) first.findViewById(R.id.tv_home_infor_content)).getText().toString());

        // A refresh installs a new adapter instead of updating the old one, so a different adapter
        // object marks the reload as done.
        ListAdapter before = list.getAdapter();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        // Turning the spinner on by hand and calling onRefresh stands for the pull gesture. The
        // check below shows that the fragment turns the spinner off when the new data arrives.
        refresh.setRefreshing(true);
        home(main).onRefresh();
        waitUntil(() -> list.getAdapter() != before);
        assertNotSame(before, list.getAdapter());
        assertFalse(refresh.isRefreshing());

        // Position 2 is the third item. Tapping it opens the detail screen, which loads that
        // item's page into its web view.
        list.performItemClick(null, 2, 2);
        InformationDetailActivity detail = next(main);
        assertEquals("资讯详情", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.wv_detail));
        assertEquals(HOST + "/files/info1.html", web.getLastLoadedUrl());
    }

    @Test
    public void functionGridOpensTheEightScreensForATeacherWithClasses() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        assertEquals(8, grid.getAdapter().getCount());
        // Expected screens in grid order. Entries 4 and 5 both open ReviewClassDetailActivity and
        // differ only in their fromType extra.
        Class<?>[] screens = {AttendanceActivity.class, ExamActivity.class, LayoutedHomeworkActivity.class,
                GrowUpRecordActivity.class, ReviewClassDetailActivity.class, ReviewClassDetailActivity.class,
                TrackRecordActivity.class, InformationMessageActivity.class};
        for (int i = 0; i < 8; i++) {
            grid.performItemClick(null, i, i);
            // Taking each started intent clears it, so the next round of the loop reads only its
            // own tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // i - 3 gives fromType 1 for entry 4 and fromType 2 for entry 5.
            if (i == 4 || i == 5) {
                assertEquals(i - 3, started.getBundleExtra("bundle").getInt("fromType"));
            }
        }
        View cell = grid.getAdapter().getView(7, null, grid);
        assertEquals("资讯消息", ((TextView) cell.findViewById(R.id.tv_item_main_grid)).getText().toString());
    }

    @Test
    public void aTeacherWithoutClassesIsToldSoAndStillReachesTheMessages() throws Exception {
        MainActivity main = loginAs("teacher03", "888888");
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        // Drains the intents started at launch, so the null checks below see only what the grid
        // taps start. The loop body is empty because the condition itself removes each intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the storage permission request of the start
        }
        for (int i = 0; i < 7; i++) {
            // The toasts are reset each round, so the assertion reads the toast of this tap and
            // not one left from the round before.
            ShadowToast.reset();
            grid.performItemClick(null, i, i);
            assertEquals("暂无班级可查看", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
        // The information messages entry, at index 7, opens even for a teacher without classes.
        grid.performItemClick(null, 7, 7);
        assertEquals(InformationMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
