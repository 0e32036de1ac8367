/*
 * Tests the exam list: paging and refresh, search, the filter screen and its results, deletion
 * behind a confirm dialog, the rules for opening an exam, an offline refresh, and a teacher with
 * no classes. The static helpers are package-visible and reused by CheckExamActivityTest.
 * openExams logs in and taps the second home-grid entry. row scrolls a position into view and
 * idles the main looper so its view holder exists. names reads the loaded items straight from the
 * ExamAdapter. pick turns a wheel popup found by reflection.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.CustomDialog;
import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.alvolio.teacher.modules.main.adapter.ExamAdapter;
import com.lanlelix.EasyRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import widget.WheelView;

public class ExamActivityTest extends JobTestBase {

    @Test
    public void examsComePageByPageAndRefreshStartsAgain() throws Exception {
        ExamActivity exams = openExams();
        List<String> names = names(exams);
        // The first page holds 10 exams.
        assertEquals(10, names.size());
        assertEquals("一年级音乐随堂测验", names.get(0));
        assertEquals("一年级音乐期中测试", names.get(3));
        assertEquals("参考人数: 5", rowText(exams, 3, R.id.tv_item_exam_num));
        assertEquals("参考班级: 一年级(101,102)", rowText(exams, 3, R.id.tv_item_exam_class));

        scrollToEnd(exams);
        // Reaching the footer loads the second page, which holds 2 more.
        waitUntil(() -> adapter(exams).getCount() == 12);
        assertEquals("一年级音乐抽测", names(exams).get(11));

        pullToRefresh(exams);
        // A refresh replaces the list with the first page alone, back to 10.
        waitUntil(() -> adapter(exams).getCount() == 10);
        assertEquals(10, names(exams).size());
    }

    @Test
    public void searchKeepsTheExamsWhoseNameHasTheKeyword() throws Exception {
        ExamActivity exams = openExams();
        ((SearchView) exams.findViewById(R.id.search)).setQuery("美术", true);
        // Only three loaded exams have 美术 in their name.
        waitUntil(() -> adapter(exams).getCount() == 3);
        assertEquals(3, names(exams).size());
        assertEquals("一年级美术随堂测验", names(exams).get(0));
    }

    @Test
    public void filterByTimeGradeTextbookLevelAndCategory() throws Exception {
        ExamActivity exams = openExams();
        exams.findViewById(R.id.img_filter).performClick();
        // The filter screen stays open under each result screen, so its choices carry over to
        // every later search in this test.
        ExamFilterActivity filter = next(exams);
        filter.findViewById(R.id.rl_exam_filter_time).performClick();
        pick(filter, 2);                                    // 近三个月
        filter.findViewById(R.id.rl_exam_filter_grade).performClick();
        pick(filter, 1);                                    // 一年级
        assertEquals("一年级", ((TextView) filter.findViewById(R.id.tv_exam_filter_grade)).getText().toString());
        GridView cate = filter.findViewById(R.id.gv_exam_cate);
        // performItemClick calls the grid's item listener directly with no view, giving position 1
        // and id 1.
        cate.performItemClick(null, 1, 1);                  // 音乐
        filter.findViewById(R.id.tv_exam_filter).performClick();

        ExamFilterResultActivity result = next(filter);
        waitUntil(() -> adapter(result).getCount() > 0);
        // Four first-grade music exams fall in the last three months.
        assertEquals(java.util.Arrays.asList("一年级音乐随堂测验", "一年级音乐节奏练习", "一年级音乐期中测试", "一年级音乐单元测验"), names(result));

        GridView level = filter.findViewById(R.id.gv_exam_level);
        level.performItemClick(null, 2, 2);                 // 统考: none of those
        filter.findViewById(R.id.tv_exam_filter).performClick();
        ExamFilterResultActivity none = next(filter);
        // No exam matches the level 统考, so the empty view shows and the adapter holds no rows.
        waitUntil(() -> emptyShown(none));
        assertTrue(emptyShown(none));
        assertEquals(0, adapter(none).getCount());

        level.performItemClick(null, 0, 0);                 // 全部
        GridView textbook = filter.findViewById(R.id.gv_exam_textbook);
        // Position 1 of the textbook grid is passed with id 3.
        textbook.performItemClick(null, 1, 3);              // 人音版
        filter.findViewById(R.id.tv_exam_filter).performClick();
        ExamFilterResultActivity other = next(filter);
        waitUntil(() -> adapter(other).getCount() > 0);
        assertEquals(java.util.Arrays.asList("一年级音乐测验（人音版）"), names(other));

        finishCalls();                                      // the next page, asked for by reading the rows
        // back to 全部 for the time: the 100-day-old exam comes back
        textbook.performItemClick(null, 0, 0);              // 全部
        cate.performItemClick(null, 2, 2);                  // 美术
        filter.findViewById(R.id.rl_exam_filter_grade).performClick();
        pick(filter, 2);                                    // 二年级
        filter.findViewById(R.id.rl_exam_filter_time).performClick();
        pick(filter, 0);                                    // 全部
        filter.findViewById(R.id.tv_exam_filter).performClick();
        ExamFilterResultActivity all = next(filter);
        waitUntil(() -> adapter(all).getCount() > 1);
        // Second-grade art with no time limit returns both exams, in this order.
        assertEquals(java.util.Arrays.asList("二年级美术期中测试", "二年级美术单元测验"), names(all));
    }

    @Test
    public void aFinishedExamIsDeletedAfterTheConfirmDialogFromBothLists() throws Exception {
        ExamActivity exams = openExams();
        exams.findViewById(R.id.img_filter).performClick();
        ExamFilterActivity filter = next(exams);
        filter.findViewById(R.id.rl_exam_filter_grade).performClick();
        pick(filter, 2);                                    // 二年级
        filter.findViewById(R.id.tv_exam_filter).performClick();
        ExamFilterResultActivity result = next(filter);
        waitUntil(() -> adapter(result).getCount() > 0);
        int row = names(result).indexOf("二年级艺术统考");
        // This finished exam's row hides its delete button (INVISIBLE), so only some rows offer
        // deletion.
        assertEquals(View.INVISIBLE, row(result, names(result).indexOf("二年级美术期中测试")).findViewById(R.id.tv_item_exam_del).getVisibility());

        // cancel keeps it
        row(result, row).findViewById(R.id.tv_item_exam_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertEquals("确定删除该考试吗？", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        // The positive button only closes the dialog; the row stays. Deleting needs tv_confirm, as
        // below.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(names(result).contains("二年级艺术统考"));

        row(result, row).findViewById(R.id.tv_item_exam_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> !names(result).contains("二年级艺术统考"));
        assertFalse(names(result).contains("二年级艺术统考"));
        // the list underneath drops it too, and the server no longer lists it
        assertEquals(9, adapter(exams).getCount());
        assertFalse(names(exams).contains("二年级艺术统考"));
        pullToRefresh(exams);
        // The refreshed first page is full again without the deleted exam.
        waitUntil(() -> adapter(exams).getCount() == 10);
        assertFalse(names(exams).contains("二年级艺术统考"));

        // from the main list too
        int first = names(exams).indexOf("一年级音乐期中测试");
        int before = adapter(exams).getCount();
        row(exams, first).findViewById(R.id.tv_item_exam_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> !names(exams).contains("一年级音乐期中测试"));
        // Deleting from the main list removes exactly one row.
        assertEquals(before - 1, names(exams).size());
    }

    @Test
    public void onlyAFinishedExamWithPapersOpens() throws Exception {
        ExamActivity exams = openExams();
        // Row 0 is still running, so tapping it only shows a toast.
        row(exams, 0).performClick();                       // 进行中
        assertEquals("考试进行中,待考试结束查看详情", toast(exams));
        scrollToEnd(exams);
        waitUntil(() -> adapter(exams).getCount() == 12);
        // This exam is on the second page, so the list must load it before the row exists. It has
        // no submitted papers.
        row(exams, names(exams).indexOf("二年级音乐月考")).performClick();
        assertEquals("暂无学生提交试卷", toast(exams));
    }

    @Test
    public void offlineAPullToRefreshSaysSoAndKeepsTheList() throws Exception {
        ExamActivity exams = openExams();
        ConnectivityManager cm = (ConnectivityManager) exams.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        pullToRefresh(exams);
        assertEquals("网络异常", toast(exams));
        // The failed refresh leaves the 10 loaded rows in place.
        assertEquals(10, adapter(exams).getCount());
    }

    @Test
    public void aTeacherWithoutClassesCannotOpenExams() throws Exception {
        MainActivity main = loginAs("teacher03", "888888");
        GridView grid = main.findViewById(R.id.grid_view);
        // teacher03 has no classes, so the same grid entry shows a toast instead of opening the
        // list.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("暂无班级可查看", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and opens 校园模考 from the home grid. */
    static ExamActivity openExams() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        GridView grid = main.findViewById(R.id.grid_view);
        // getView builds a real cell for position 1, which is handed to the click along with id 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ExamActivity exams = next(main);
        waitUntil(() -> adapter(exams).getCount() > 0);
        return exams;
    }

    /** The list's "暂无数据" view shows. */
    static boolean emptyShown(Activity a) {
        // Relies on the empty view being the third child of EasyRecyclerView.
        return list(a).getChildAt(2).getVisibility() == View.VISIBLE;
    }

    static EasyRecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    static ExamAdapter adapter(Activity a) {
        return (ExamAdapter) list(a).getRecyclerView().getAdapter();
    }

    /** The row view at a position, laid out as on screen. */
    static View row(Activity a, int position) {
        RecyclerView rv = list(a).getRecyclerView();
        rv.scrollToPosition(position);
        // Idling lets the scroll lay out the row. Without it, the holder lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity a, int position, int id) {
        return ((TextView) row(a, position).findViewById(id)).getText().toString();
    }

    /** The names of the rows loaded so far. */
    static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter(a).getCount(); i++) {
            // Reads the adapter's data, not the views, so rows scrolled off screen are still
            // counted.
            names.add(adapter(a).getItem(i).name);
        }
        return names;
    }

    /** Pulls the list down from its top. */
    static void pullToRefresh(Activity a) {
        list(a).getRecyclerView().scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // startRefresh shows the spinner. The next line then calls the activity's listener
        // directly, which requires the screen to implement SwipeRefreshLayout.OnRefreshListener.
        list(a).startRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
    }

    /** Scrolls to the load-more footer, which asks for the next page. */
    static void scrollToEnd(Activity a) {
        RecyclerView rv = list(a).getRecyclerView();
        // The last adapter position includes the footer row.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the open wheel popup of a screen to an entry and confirms it. */
    static void pick(Object screen, int index) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the popup field must be
        // declared there and not in a superclass.
        Field f = screen.getClass().getDeclaredField("attenConditionSelect");
        f.setAccessible(true);
        SelectPopupWindow popup = (SelectPopupWindow) f.get(screen);
        ((WheelView) popup.getContentView().findViewById(R.id.id_wheel_view)).setCurrentItem(index);
        // Confirming applies the wheel's current entry. The idle runs any reload it posts.
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
