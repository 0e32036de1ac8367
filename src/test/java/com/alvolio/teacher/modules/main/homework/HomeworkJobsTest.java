/*
 * Follows the homework screens reached from the home grid: the assigned-homework list, the
 * homework bank and its filter, assigning homework to classes, one record's overview and scores,
 * and the analysis screens. The helpers at the end do the Robolectric work. Each list is an
 * EasyRecyclerView whose rows exist only after a forced measure and layout at a fixed 480 by 800
 * size, and every tap is followed by idling the main looper so that posted work runs before the
 * assertions. openAssigned and openBank are the shared entry points, and each waits for the first
 * page before returning.
 */
package com.alvolio.teacher.modules.main.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.widget.CheckHomeworkActivity;
import com.alvolio.teacher.modules.main.widget.HomeWorkActivity;
import com.alvolio.teacher.modules.main.widget.HomeworkFilterActivity;
import com.alvolio.teacher.modules.main.widget.HomeworkFilterResultActivity;
import com.alvolio.teacher.modules.main.widget.HomeworkLayoutActivity;
import com.alvolio.teacher.modules.main.widget.LayoutedHomeworkActivity;
import com.alvolio.teacher.modules.main.widget.LayoutedHomeworkCheckActivity;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.alvolio.teacher.modules.main.widget.MissHomeworkStudentActivity;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.performance.widget.AnalysisActicity;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The homework jobs, from the home grid's 作业详情 entry, against the stand-in. */
public class HomeworkJobsTest extends JobTestBase {

    @Test
    public void assignedHomeworkIsListedPageByPageAndRefreshed() throws Exception {
        LayoutedHomeworkActivity assigned = openAssigned();
        EasyRecyclerView list = assigned.findViewById(R.id.recyclerView);
        // The first page holds ten rows. Row 0 shows the name, the class, the submitted-over-total
        // count and the state.
        assertEquals(10, count(list));
        assertEquals("乐器认识", rowText(list, 0, R.id.tv_item_layouted_homework_name));
        assertEquals("一年级1班", rowText(list, 0, R.id.tv_item_layouted_homework_grade));
        assertEquals("完成情况: 2/3", rowText(list, 0, R.id.tv_item_layouted_homework_finishstate));
        assertEquals("已结束", rowText(list, 0, R.id.tv_item_layouted_homework_state));

        // Scrolling to the footer loads the next page, which adds one row for eleven in all. The
        // refresh below goes back to the first page of ten.
        scrollToEnd(list);
        waitUntil(() -> count(list) == 11);
        assertEquals(11, count(list));

        assigned.onRefresh();
        waitUntil(() -> count(list) == 10);
        assertEquals(10, count(list));
    }

    @Test
    public void assignedHomeworkIsSearchedByKeywordAndFilteredByGrade() throws Exception {
        LayoutedHomeworkActivity assigned = openAssigned();
        EasyRecyclerView list = assigned.findViewById(R.id.recyclerView);
        ((SearchView) assigned.findViewById(R.id.search)).setQuery("认识", true);
        waitUntil(() -> count(list) == 2);
        assertEquals(2, count(list));
        assertEquals("一年级2班", rowText(list, 1, R.id.tv_item_layouted_homework_grade));

        finishCalls();                                      // the next page, asked for by reading the rows
        ((SearchView) assigned.findViewById(R.id.search)).setQuery("", false);
        waitUntil(() -> count(list) == 10);
        assigned.findViewById(R.id.ll_layouted_homework_changeclass).performClick();
        // Wheel index 2 of the grade popup leaves four assigned homework, the last of them in a
        // second-grade class.
        pick("年级", 2);
        waitUntil(() -> count(list) == 4);
        assertEquals(4, count(list));
        assertEquals("二年级1班", rowText(list, 3, R.id.tv_item_layouted_homework_grade));
    }

    @Test
    public void homeworkBankIsListedSearchedAndRefreshed() throws Exception {
        HomeWorkActivity bank = openBank();
        EasyRecyclerView list = bank.findViewById(R.id.recyclerView);
        assertEquals(10, count(list));
        assertEquals("音乐常识", rowText(list, 0, R.id.tv_item_homework_name));
        // The state text tells homework already assigned apart from homework not yet assigned. Row
        // 3 is one that has not been assigned.
        assertEquals("已布置", rowText(list, 0, R.id.tv_item_homework_state));
        assertEquals("手工剪纸", rowText(list, 3, R.id.tv_item_homework_name));
        assertEquals("未布置", rowText(list, 3, R.id.tv_item_homework_state));
        scrollToEnd(list);
        waitUntil(() -> count(list) == 11);
        assertEquals(11, count(list));

        // The next page is finished before the search, so its reply cannot overwrite the search
        // results.
        finishCalls();                                      // the next page, asked for by reading the rows
        ((SearchView) bank.findViewById(R.id.search)).setQuery("水彩", true);
        waitUntil(() -> count(list) == 1);
        assertEquals("水彩入门", rowText(list, 0, R.id.tv_item_homework_name));
        // The grade and the semester are joined by a vertical bar.
        assertEquals("二年级|上学期", rowText(list, 0, R.id.tv_item_homework_grade));
        finishCalls();
        // The refresh keeps the search keyword, so one row is still listed afterwards.
        bank.onRefresh();
        waitUntil(() -> count(list) == 1);
        assertEquals(1, count(list));

        clickRow(list, 0);
        // Tapping a bank row opens AnalysisActicity as a preview. The homework data travels in the
        // intent's bundle under analysisBean.
        AnalysisActicity preview = opened(bank, AnalysisActicity.class);
        PerformanceAnalysisResponse bean = preview.getIntent().getBundleExtra("bundle").getParcelable("analysisBean");
        assertEquals("20", bean.data.paper_score);
        assertEquals(1, bean.data.questions.get(2).get(1).size()); // 106 (painting, choice)
        // The painting list is visible, which matches the painting question carried in the bean.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.recyclerView_painting).getVisibility());
    }

    @Test
    public void homeworkBankIsFilteredBySemesterGradeTextbookCategoryAndState() throws Exception {
        HomeWorkActivity bank = openBank();
        // The filter icon opens the filter screen as a separate activity, and its choices are made
        // there.
        bank.findViewById(R.id.img_filter).performClick();
        HomeworkFilterActivity filter = opened(bank, HomeworkFilterActivity.class);
        filter.findViewById(R.id.rl_homework_filter_seme).performClick();
        // Wheel index 2 of the semester popup reads 上学期, as the label check shows.
        pick("学期", 2);
        assertEquals("上学期", ((TextView) filter.findViewById(R.id.tv_homework_filter_seme)).getText().toString());
        filter.findViewById(R.id.rl_homework_filter_grade).performClick();
        pick("年级", 3);
        // Grid taps choose one category, one state and one textbook. The filter button then opens
        // a result screen that holds the single match.
        tapGrid(filter, R.id.gv_homework_cate, 1);
        tapGrid(filter, R.id.gv_homework_state, 1);
        tapGrid(filter, R.id.gv_homework_textbook, 0);
        filter.findViewById(R.id.tv_homework_filter).performClick();
        HomeworkFilterResultActivity result = opened(filter, HomeworkFilterResultActivity.class);
        EasyRecyclerView list = result.findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) > 0);
        assertEquals(1, count(list));
        assertEquals("民族乐器", rowText(list, 0, R.id.tv_item_homework_name));
    }

    @Test
    public void homeworkIsAssignedToTheClassesThatDoNotHaveItYet() throws Exception {
        HomeWorkActivity bank = openBank();
        EasyRecyclerView list = bank.findViewById(R.id.recyclerView);
        ((SearchView) bank.findViewById(R.id.search)).setQuery("歌曲", true);
        waitUntil(() -> count(list) == 1);
        // The row's own assign button opens the assign screen for that homework.
        row(list, 0).findViewById(R.id.tv_item_homework_layout).performClick();
        HomeworkLayoutActivity layout = opened(bank, HomeworkLayoutActivity.class);
        finishCalls();                                      // the bank's next page, asked for by reading the row

        // Both the confirm button and the by-week button ask for a deadline before anything else.
        layout.findViewById(R.id.tv_homework_layout_sure).performClick();
        assertEquals("请选择截止时间", toast(layout));
        layout.findViewById(R.id.tv_homework_layout_byweek).performClick();
        assertEquals("请选择截止时间", toast(layout));
        layout.findViewById(R.id.rl_homework_layout_start).performClick();
        pick("年", 0); // today 00:00, already past
        assertEquals("当前时间不合法", toast(layout));
        // Tomorrow is used as a deadline less than a week away, which the by-week button must
        // refuse.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The year index is the year difference, 0 or 1. The month index is the zero-based
        // Calendar month. Within the same month, day d maps to index d - 1. When tomorrow falls in
        // the next month it is the first day, so the index is 0.
        boolean sameMonth = tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        layout.findViewById(R.id.rl_homework_layout_start).performClick();
        pick("年", tomorrow.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR),
                "月", tomorrow.get(Calendar.MONTH), "日", sameMonth ? tomorrow.get(Calendar.DAY_OF_MONTH) - 1 : 0);
        layout.findViewById(R.id.tv_homework_layout_byweek).performClick();
        assertEquals("作业到截止时间没有一周,无法按周设置", toast(layout));
        layout.findViewById(R.id.rl_homework_layout_start).performClick();
        // Year index 1 moves the deadline a year out, which is long enough for weekly mode.
        // Confirming still stops at the class check.
        pick("年", 1);
        layout.findViewById(R.id.tv_homework_layout_sure).performClick();
        assertEquals("请选择班级", toast(layout));

        layout.findViewById(R.id.rl_homework_layout_grade).performClick();
        // Grade index 0 is 一年级, as the label check confirms.
        pick("年级", 0);
        assertEquals("一年级", ((TextView) layout.findViewById(R.id.tv_homework_layout_grade)).getText().toString());
        tapGrid(layout, R.id.mygridview, 1); // 一年级2班 already has it
        // Position 0 is the class that gets the homework here. Afterwards both first-grade classes
        // list it.
        tapGrid(layout, R.id.mygridview, 0);
        layout.findViewById(R.id.tv_homework_layout_byweek).performClick();
        ListView weeks = layout.findViewById(R.id.mylistview);
        assertEquals(View.VISIBLE, weeks.getVisibility());
        // A deadline a year away gives at least 52 weeks. Week 1 holds the homework's single
        // question and week 2 holds none.
        assertTrue(weeks.getAdapter().getCount() >= 52);
        assertEquals("总共1道题", weekText(weeks, 1));
        assertEquals("总共0道题", weekText(weeks, 2));

        layout.findViewById(R.id.tv_homework_layout_sure).performClick();
        // The assign screen finishes only after the server accepts the assignment.
        waitUntil(layout::isFinishing);
        assertEquals("布置成功", toast(layout));
        // After a short delay the bank reloads its unfiltered first page, so row 0 is again the
        // first bank entry.
        after(800);
        waitUntil(() -> count(list) >= 10);
        assertEquals("音乐常识", rowText(list, 0, R.id.tv_item_homework_name));

        ((SearchView) bank.findViewById(R.id.search)).setQuery("歌曲", true);
        waitUntil(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.tv_item_homework_check).performClick();
        LayoutedHomeworkCheckActivity classes = opened(bank, LayoutedHomeworkCheckActivity.class);
        EasyRecyclerView rooms = classes.findViewById(R.id.recyclerView);
        waitUntil(() -> count(rooms) > 0);
        // Both first-grade classes now list this homework: the one it was just assigned to and the
        // one that already had it.
        assertEquals(2, count(rooms));
        assertEquals("一年级1班", rowText(rooms, 0, R.id.tv_item_layouted_homework_grade));
        assertEquals("一年级2班", rowText(rooms, 1, R.id.tv_item_layouted_homework_grade));
    }

    @Test
    public void oneAssignedHomeworkShowsItsOverviewScoresAndWhoDidNotSubmit() throws Exception {
        CheckHomeworkActivity check = openRecord(openAssigned(), 0);
        View overview = check.findViewById(R.id.fl_content);
        // The overview fills in only after the record's data arrives, and a pass count ending in 1
        // marks that moment.
        waitUntil(() -> text(overview, R.id.tv_homework_pandect_pass).endsWith("1"));
        assertEquals("一年级1班", text(overview, R.id.tv_homework_layout_classname));
        assertEquals("2/3", text(overview, R.id.tv_homework_pandect_finish_state));
        assertEquals("已结束", text(overview, R.id.tv_homework_pandect_work_state));
        assertEquals("超时人数: 1", text(overview, R.id.tv_homework_pandect_over));
        assertEquals("按时完成: 1", text(overview, R.id.tv_homework_pandect_ontime));
        // Two of three students submitted, with 40 and 20 points against a pass mark that one of
        // them met. That gives 1 of 2, or 50%, an average of 30, a top score of 40 and a low of
        // 20.
        assertEquals("及格比例: 50%", text(overview, R.id.tv_homework_pandect_pass_percent));
        assertEquals("作业总分: 40", text(overview, R.id.tv_homework_pandect_total));
        assertEquals("平均分数: 30", text(overview, R.id.tv_homework_pandect_aver));
        assertEquals("最高分数: 40", text(overview, R.id.tv_homework_pandect_top));
        assertEquals("最低分数: 20", text(overview, R.id.tv_homework_pandect_down));

        ((TabLayout) check.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        EasyRecyclerView scores = scoreList(check);
        waitUntil(() -> count(scores) == 3);
        assertEquals("张小明", rowText(scores, 0, R.id.tv_item_homework_score_stu_name));
        assertEquals("40", rowText(scores, 0, R.id.tv_item_homework_score_stu_score));
        assertEquals("超时提交", rowText(scores, 1, R.id.tv_item_homework_score_stu_state));
        assertEquals("未提交", rowText(scores, 2, R.id.tv_item_homework_score_stu_state));
        scrollToEnd(scores); // page 2 of a class of three is empty: the list ends
        // The footer text is found by walking the visible views with shows.
        waitUntil(() -> shows(scores, "没有更多了"));
        assertTrue(shows(scores, "没有更多了"));
        assertEquals(3, count(scores));
        ((SearchView) check.findViewById(R.id.search)).setQuery("刘", true);
        waitUntil(() -> count(scores) == 1);
        assertEquals("刘思雨", rowText(scores, 0, R.id.tv_item_homework_score_stu_name));

        // The missing-students button opens a list holding the one student who did not submit.
        check.findViewById(R.id.tv_check_homework_miss).performClick();
        MissHomeworkStudentActivity miss = opened(check, MissHomeworkStudentActivity.class);
        EasyRecyclerView missing = miss.findViewById(R.id.recyclerView);
        waitUntil(() -> count(missing) > 0);
        assertEquals(1, count(missing));
        assertEquals("陈浩然", rowText(missing, 0, R.id.tv_item_homework_miss_name));
    }

    @Test
    public void homeworkThatNobodyHandedInDoesNotOpen() throws Exception {
        LayoutedHomeworkActivity assigned = openAssigned();
        EasyRecyclerView list = assigned.findViewById(R.id.recyclerView);
        // Row 2 has no submissions, so tapping it only shows a toast.
        assertEquals("完成情况: 0/3", rowText(list, 2, R.id.tv_item_layouted_homework_finishstate));
        clickRow(list, 2);
        assertEquals("暂无学生提交作业", toast(assigned));
        // Every intent recorded after the tap must have no component, so no activity of the app
        // was opened.
        for (Intent i; (i = shadowOf(assigned).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void analysisOfTheClassAndOfOneStudentOpensWithTheComputedFigures() throws Exception {
        CheckHomeworkActivity check = openRecord(openAssigned(), 0);
        View overview = check.findViewById(R.id.fl_content);
        waitUntil(() -> text(overview, R.id.tv_homework_pandect_pass).endsWith("1"));
        check.findViewById(R.id.tv_homework_pandect_check).performClick();
        AnalysisActicity classAnalysis = opened(check, AnalysisActicity.class);
        PerformanceAnalysisResponse bean = classAnalysis.getIntent().getBundleExtra("bundle").getParcelable("analysisBean");
        // The class test score of 30 equals the average of the two submitted scores.
        assertEquals("30", bean.data.test_score);
        assertEquals("100", bean.data.questions.get(1).get(1).get(0).accuracy); // 101: both right
        assertEquals("50", bean.data.questions.get(1).get(2).get(0).accuracy);  // 102: one of two
        assertEquals("作业预览", ((TextView) classAnalysis.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, classAnalysis.findViewById(R.id.recyclerView).getVisibility());

        ((TabLayout) check.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        EasyRecyclerView scores = scoreList(check);
        waitUntil(() -> count(scores) == 3);
        // Row 1 is the late submitter. Their analysis carries 20 points and the answer they gave
        // to question 102.
        clickRow(scores, 1);
        AnalysisActicity student = opened(check, AnalysisActicity.class);
        PerformanceAnalysisResponse one = student.getIntent().getBundleExtra("bundle").getParcelable("analysisBean");
        assertEquals("20", one.data.test_score);
        assertEquals("2", one.data.questions.get(1).get(2).get(0).answer);
        // The label shows the paper's full score of 40, not this student's score of 20.
        assertEquals("总分：40分", ((TextView) student.findViewById(R.id.tv_score)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static HomeWorkActivity openBank() throws Exception {
        // Goes through openAssigned, so every bank test logs in and passes the assigned list
        // first.
        LayoutedHomeworkActivity assigned = openAssigned();
        assigned.findViewById(R.id.tv_layouted_homework_layout).performClick();
        HomeWorkActivity bank = opened(assigned, HomeWorkActivity.class);
        EasyRecyclerView list = bank.findViewById(R.id.recyclerView);
        // Waits for the first page, so callers can count rows straight away.
        waitUntil(() -> count(list) > 0);
        return bank;
    }

    /**
     * Taps the record and then moves the clock 600 ms, so work the check screen posts with a delay
     * has run before the caller reads the overview.
     */
    private static CheckHomeworkActivity openRecord(LayoutedHomeworkActivity assigned, int position) throws Exception {
        clickRow(assigned.findViewById(R.id.recyclerView), position);
        CheckHomeworkActivity check = opened(assigned, CheckHomeworkActivity.class);
        after(600);
        return check;
    }

    /**
     * Finds the score tab's list by fragment type among the check screen's fragments. content is
     * used only in the failure message.
     */
    private static EasyRecyclerView scoreList(CheckHomeworkActivity check) {
        ViewGroup content = check.findViewById(R.id.fl_content);
        for (Fragment f : check.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.alvolio.teacher.modules.main.fragment.HomeworkScoreFragment) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no score tab in " + content);
    }

    /**
     * Searches the tree depth-first for a visible TextView whose text matches exactly. A hidden
     * parent ends the search for its whole subtree.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Turns the wheels with these titles in the popup now shown to the items, then taps OK. */
    private static void pick(Object... titlesAndItems) {
        // Takes the latest popup window of the application, so pick only works on the popup opened
        // last.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The arguments come in pairs: a wheel title at an even index, then its Integer item
        // index.
        for (int i = 0; i < titlesAndItems.length; i += 2) {
            wheel(popup.getContentView(), (String) titlesAndItems[i]).setCurrentItem((Integer) titlesAndItems[i + 1]);
        }
        // After tapping OK, the looper is idled so the chosen value reaches the screen before the
        // caller asserts.
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The grid is laid out first, because before a layout it has no children and getChildAt would
     * find no view for the tap.
     */
    private static void tapGrid(Activity activity, int gridId, int position) {
        AdapterView<?> grid = activity.findViewById(gridId);
        layout(grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String weekText(ListView weeks, int position) {
        // Builds the week row freshly from the adapter instead of reading a child that is on
        // screen.
        View item = weeks.getAdapter().getView(position, null, weeks);
        return ((TextView) item.findViewById(R.id.tv_item_allot_homework_detail)).getText().toString();
    }

    /**
     * Scrolls, then runs up to three layout passes until a holder for the position exists, and
     * returns its view for taps.
     */
    private static View row(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        rv.scrollToPosition(position);
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 3 && holder == null; i++) {
            // requestLayout marks the list as needing a layout, so the following pass actually
            // places the rows after the scroll.
            rv.requestLayout();
            layout(rv);
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private static LayoutedHomeworkActivity openAssigned() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        // Idles after login so the grid's children exist before one of them is read.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> grid = main.findViewById(R.id.grid_view);
        // Grid entry 2 opens the assigned-homework screen, the same order MainFragmentTest checks.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        LayoutedHomeworkActivity assigned = opened(main, LayoutedHomeworkActivity.class);
        EasyRecyclerView list = assigned.findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) > 0);
        return assigned;
    }

    /**
     * Reads the RecyclerArrayAdapter's own count instead of the child views, so rows can be
     * counted without any layout.
     */
    private static int count(EasyRecyclerView list) {
        return ((com.lanlelix.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount();
    }

    /** The text of a view in the row now shown at this adapter position. */
    @SuppressWarnings("unchecked")
    private static String rowText(EasyRecyclerView list, int position, int id) {
        // Tries up to three times to get the row actually shown at this position, scrolling and
        // laying out before each look.
        RecyclerView rv = list.getRecyclerView();
        RecyclerView.ViewHolder shown = null;
        for (int i = 0; i < 3 && shown == null; i++) {
            rv.scrollToPosition(position);
            layout(rv);
            shown = rv.findViewHolderForAdapterPosition(position);
        }
        // If no row is shown, a holder is created and bound directly through the adapter, so its
        // text matches what the list would display.
        if (shown == null) { // bound the way the list binds its rows
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
            shown = a.createViewHolder(rv, a.getItemViewType(position));
            a.bindViewHolder(shown, position);
        }
        return ((TextView) shown.itemView.findViewById(id)).getText().toString();
    }

    private static void clickRow(EasyRecyclerView list, int position) {
        // Idling after the click lets the started activity or toast be recorded before the caller
        // checks for it.
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the footer, which asks for the next page. */
    private static void scrollToEnd(EasyRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        // getItemCount includes the footer, so the last index lands on it, unlike the data count
        // returned by count.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out at a fixed 480 by 800 size, then idles so that work posted during the
     * layout runs.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
