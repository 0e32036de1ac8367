/*
 * Exercises the score report screen, reached four ways: from a student's row on an exam's score
 * tab, from the exam overview's check button, from a student's row on a homework's score tab, and
 * from a search in the homework bank. Helpers log in and navigate to each entry, find a list row
 * by matching its adapter item, force layouts on lists no window has laid out, and start the
 * question player with its TestingService bound by hand. The tests check the report's header, the
 * background of each question cell, the player's pages after paging, the answer sheet's jump and
 * the class-wide score rate of each question.
 */
package com.alvolio.teacher.modules.performance.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.widget.AdapterView;
import com.alvolio.teacher.modules.main.bean.ExamBean;
import com.alvolio.teacher.modules.main.bean.ExamScoreBean;
import com.alvolio.teacher.modules.main.bean.HomeworkScoreBean;
import com.alvolio.teacher.modules.main.fragment.ExamScoreFragment;
import com.alvolio.teacher.modules.main.fragment.HomeworkScoreFragment;
import com.alvolio.teacher.modules.main.widget.CheckExamActivity;
import com.alvolio.teacher.modules.main.widget.CheckHomeworkActivity;
import com.alvolio.teacher.modules.main.widget.ExamActivity;
import com.alvolio.teacher.modules.main.widget.HomeWorkActivity;
import com.alvolio.teacher.modules.main.widget.LayoutedHomeworkActivity;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.alvolio.teacher.utils.StringUtils;
import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.service.TestingService;
import com.alvolio.teacher.common.views.DialogScantroFragment;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.alvolio.teacher.modules.practice.widget.TestingActivity;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The score report, opened from the exam and homework screens (CheckExamActivity's overview and
 * scores, CheckHomeworkActivity's scores, the homework bank's preview) with what the stand-in
 * computed from the exams' and homework records' answers.
 */
public class AnalysisActicityTest extends JobTestBase {

    /** Logs in and opens one exam from 校园模考. */
    private static CheckExamActivity exam(String name) throws Exception {
        // Storage permissions are granted on the application before login, ahead of any screen
        // that checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = loginAs("teacher01", "123456");
        GridView grid = main.findViewById(R.id.grid_view);
        // Home grid item 1 is clicked with a view its adapter builds, at position 1 and id 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ExamActivity exams = next(main);
        EasyRecyclerView list = exams.findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) > 0);
        // The exam is found by name among the adapter items, so row order does not matter.
        clickRow(list, position(list, item -> name.equals(((ExamBean) item).name)));
        return next(exams);
    }

    /** The whole exam's report: the overview's check button. */
    private static AnalysisActicity paperReport(CheckExamActivity check) throws Exception {
        after(500);
        // Waits until the overview shows its full score, so the report opens on loaded data.
        waitUntil(() -> ((TextView) check.findViewById(R.id.tv_exam_pandect_full)).length() > 0);
        check.findViewById(R.id.tv_exam_pandect_check).performClick();
        return opened(check, AnalysisActicity.class);
    }

    /** Taps a student of the exam's score list; the screen opens the report when the server has one. */
    private static void tapStudent(CheckExamActivity check, String name) throws Exception {
        ((TabLayout) check.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Idling the main looper lets the selected tab's fragment create its view before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EasyRecyclerView list = fragment(check, ExamScoreFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) > 0);
        clickRow(list, position(list, item -> name.equals(((ExamScoreBean.StudentScore) item).name)));
    }

    /**
     * Opens the exam, taps the student and returns the report that the tap started.
     */
    private static AnalysisActicity studentReport(String exam, String name) throws Exception {
        CheckExamActivity check = exam(exam);
        tapStudent(check, name);
        return opened(check, AnalysisActicity.class);
    }

    /** Logs in and opens 作业详情 (the assigned homework) from the home grid. */
    private static LayoutedHomeworkActivity assigned() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = loginAs("teacher01", "123456");
        // Idled so the grid has child views, since item 2 is clicked through its child at index 2.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> grid = main.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        LayoutedHomeworkActivity assigned = opened(main, LayoutedHomeworkActivity.class);
        waitUntil(() -> count(assigned.findViewById(R.id.recyclerView)) > 0);
        return assigned;
    }

    private static EasyRecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int count(EasyRecyclerView list) {
        // Counts adapter items, not laid-out children, so rows that are off screen or not yet laid
        // out are included.
        return ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount();
    }

    /**
     * A one-method predicate over adapter items, written as lambdas by its callers.
     */
    private interface Match {
        boolean test(Object item);
    }

    /**
     * Returns the first matching index, and fails the test with an AssertionError when nothing
     * matches.
     */
    private static int position(EasyRecyclerView list, Match match) {
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (match.test(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no such row");
    }

    private static void clickRow(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        // Scrolling first and then idling lets the list bind the wanted row before its view holder
        // is looked up.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // With no holder, the list is measured and laid out by hand at 480 by 800 and idled again;
        // the holder is then read with no further check.
        if (rv.findViewHolderForAdapterPosition(position) == null) { // a screen not laid out yet
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Returns the first fragment of the given class among the activity's support fragments, or
        // fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The question player the report started; its TestingService bound as the host would bind it. */
    private static TestingActivity player(AnalysisActicity a) throws Exception {
        // The report must already have asked to start the player before the player is built from
        // that request.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The host plays any sound file the app hands to MediaPlayer: one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The service is created and its binder registered for the service's component before
        // next() builds the player, so the player's bind receives this binder.
        TestingService service = Robolectric.setupService(TestingService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), service.onBind(null));
        return next(a);
    }

    /** One question kind (row: title and grid) of the music or painting list. */
    private static View row(AnalysisActicity a, int listId, int row) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // The same forced layout as in the class list, 1000 wide and up to 5000 tall, so rows
        // exist without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(row);
    }

    /** The i-th question cell of a row, as its grid builds it. */
    private static View cell(View row, int i) {
        GridView grid = grid(row);
        // A new view from the grid's adapter with no recycled view, so it carries whatever text,
        // background and click handling the adapter sets.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static int background(View cell) {
        // The resource id the background drawable was created from, for comparison with R.drawable
        // ids.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    private static GridView grid(View row) {
        return (GridView) row.findViewById(R.id.gv_scantron);
    }

    /** 陈浩然 in 一年级艺术期末考试: 55 of 100; 102 and 104 wrong, 106 unanswered, 107 marked wrong with a remark. */
    private static final String EXAM = "一年级艺术期末考试";

    @Test
    public void studentsExamReportShowsScoreEvaluationAndColouredQuestions() throws Exception {
        AnalysisActicity a = studentReport(EXAM, "陈浩然");

        assertEquals("总分：100分", text(a, R.id.tv_score));
        // A score of 55 out of 100 gives 55%, the rate shown with its evaluation.
        assertEquals("得分率55%，需要加强", text(a, R.id.tv_evaluate));
        assertEquals("总共用时: " + StringUtils.new_friendly_time_second(2600L), text(a, R.id.tv_time_used));
        DonutProgress ring = (DonutProgress) a.findViewById(R.id.dp_progress);
        // Waited for, since the ring may reach 55 only after the screen has shown.
        waitUntil(() -> ring.getProgress() == 55);
        assertEquals(55, ring.getProgress());

        RecyclerView music = (RecyclerView) a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, music.getVisibility());
        View single = row(a, R.id.recyclerView, 0);
        assertEquals("单项选择题(每小题10分)", text(single, R.id.tv_scanstron_title));
        // The single-choice kind holds one question, and it is marked right.
        assertEquals(1, grid(single).getAdapter().getCount());
        assertEquals(R.drawable.practice_analysis_right, background(cell(single, 0)));
        View multi = row(a, R.id.recyclerView, 1);
        assertEquals(R.drawable.practice_analysis_wrong, background(cell(multi, 0)));
        View judge = row(a, R.id.recyclerView, 4);
        assertEquals("判断题(每小题10分)", text(judge, R.id.tv_scanstron_title));
        assertEquals(R.drawable.practice_analysis_right, background(cell(judge, 0)));
        View singing = row(a, R.id.recyclerView, 2);
        // A singing cell shows its score as text, 12分, rather than a right or wrong mark.
        assertEquals("12分", text(cell(singing, 0), R.id.tv_accuracy));

        View painting = row(a, R.id.recyclerView_painting, 0);
        assertEquals("6", ((TextView) cell(painting, 0)).getText().toString());
        // The painting cell carries the unanswered background.
        assertEquals(R.drawable.practice_analysis_undo, background(cell(painting, 0)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_divide).getVisibility());
    }

    /**
     * Native graphics mode gives views real measurements, so shownText can find a laid-out
     * analysis text with a height above 0.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAQuestionOpensItsAnalysisInTheQuestionPlayer() throws Exception {
        AnalysisActicity a = studentReport(EXAM, "陈浩然");
        // Tapping one cell opens the player on that question alone, hence (1/1).
        cell(row(a, R.id.recyclerView, 1), 0).performClick();
        TestingActivity player = player(a);

        assertEquals(a.getString(R.string.analysis), text(player, R.id.toolbar_title));
        assertEquals("(1/1)", text(player, R.id.practice_num));
        // The single question's page is the player's first support fragment.
        View page = player.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("错误", text(page, R.id.tv_right_wrong));
        // Only the label prefix of the correct-answer text is compared.
        assertEquals("正确答案:" , text(page, R.id.tv_result).substring(0, 5));
        assertEquals("二胡、琵琶是中国民族乐器，钢琴和小号来自西方。", shownText(page, R.id.tv_analysis));
        assertTrue(((EasyRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView().getChildCount() > 0);
        assertEquals("民族乐器：二胡、琵琶、古筝、笛子等", text(page, R.id.tv_range));
    }

    /** The text of a view that the window's own layout pass (a frame) has laid out and shows. */
    private static String shownText(View page, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails unless the view is shown and the window's layout has given it a height.
        assertTrue(page.findViewById(id).isShown() && page.findViewById(id).getHeight() > 0);
        return text(page, id);
    }

    /** The page the player shows for question i, after paging to it. */
    private static View page(TestingActivity player, int i) {
        ViewPager pager = (ViewPager) player.findViewById(R.id.viewpager);
        // Paging and then idling lets the pager create page i's fragment view before it is read.
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((PracticeFragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrongQuestionsOnlyArePagedAndTheAnswerSheetJumpsToOne() throws Exception {
        AnalysisActicity a = studentReport(EXAM, "陈浩然");
        // The wrong-questions button leads to four pages, matching the two wrong answers, the
        // unanswered one and the one marked wrong in the note on EXAM.
        a.findViewById(R.id.tv_error).performClick();
        TestingActivity player = player(a);

        assertEquals("(1/4)", text(player, R.id.practice_num));
        assertEquals("错误", text(page(player, 0), R.id.tv_right_wrong));
        View rhythm = page(player, 1);
        // The second page, a rhythm question, shows a partial score of 6分.
        assertEquals("6分", text(rhythm, R.id.tv_result));
        assertEquals("四分音符一拍，八分音符半拍。", shownText(rhythm, R.id.tv_analysis));
        assertEquals("未答题", text(page(player, 2), R.id.tv_right_wrong));
        // The fourth page shows the remark the question was marked with.
        assertEquals("色彩丰富，构图完整。", text(page(player, 3), R.id.tv_evaluate));

        player.findViewById(R.id.ll_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The finish button opens the answer sheet, which is looked up by its fragment tag.
        DialogScantroFragment sheet = (DialogScantroFragment) player.getSupportFragmentManager().findFragmentByTag("scantron");
        RecyclerView painting = (RecyclerView) sheet.getView().findViewById(R.id.recyclerView_painting);
        // The sheet's painting list is laid out by hand so that its first row and cell exist.
        painting.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        painting.layout(0, 0, 1000, 5000);
        View cell = cell(painting.getChildAt(0), 0);
        assertEquals("3", ((TextView) cell).getText().toString());
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cell numbered 3 moves the pager to index 2, which the counter shows one-based as
        // (3/4).
        assertEquals(2, ((ViewPager) player.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("(3/4)", text(player, R.id.practice_num));
    }

    @Test
    public void allQuestionsOfAStudentsHomeworkShowRecordingScore() throws Exception {
        // 乐器认识 for 一年级1班 (the newest record), 张小明 first in its score list with 40 of 40.
        LayoutedHomeworkActivity assigned = assigned();
        clickRow(list(assigned), 0);
        CheckHomeworkActivity check = opened(assigned, CheckHomeworkActivity.class);
        // The pause lets the homework screen load before the score tab is selected.
        after(600);
        ((TabLayout) check.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        EasyRecyclerView scores = fragment(check, HomeworkScoreFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits for all three score rows before matching one by student name.
        waitUntil(() -> count(scores) == 3);
        clickRow(scores, position(scores, item -> "张小明".equals(((HomeworkScoreBean) item).student_name)));
        AnalysisActicity a = opened(check, AnalysisActicity.class);
        assertEquals("总分：40分", text(a, R.id.tv_score));
        a.findViewById(R.id.tv_all).performClick();
        TestingActivity player = player(a);

        // All three of the homework's questions are paged, not only the wrong ones.
        assertEquals("(1/3)", text(player, R.id.practice_num));
        View choice = page(player, 0);
        assertEquals("正确", text(choice, R.id.tv_right_wrong));
        // The question's music is downloaded from the stand-in, then played through to its end.
        choice.findViewById(R.id.ib_replay).performClick();
        String done = player.getString(R.string.play_done);
        // With the one-second media set up in player(), playback ends quickly and the
        // remaining-time text turns into the play-done string.
        waitUntil(() -> done.equals(text(choice, R.id.tb_time_remaining)));
        assertEquals(done, text(choice, R.id.tb_time_remaining));
        View singing = page(player, 2);
        assertEquals("20分", text(singing, R.id.tv_result));
        // Recording is enabled only later, so the test waits for it before tapping.
        waitUntil(() -> singing.findViewById(R.id.rl_record).isEnabled());
        singing.findViewById(R.id.rl_record).performClick();
        assertTrue(((android.widget.RadioButton) singing.findViewById(R.id.rb_record)).isChecked());
        // The player's service media player is read directly to confirm that playback started.
        assertTrue(player.mTestingService.mMediaPlayer.isPlaying());
    }

    @Test
    public void paperAnalysisShowsEachQuestionsScoreRateAndLosersOverTheClass() throws Exception {
        CheckExamActivity check = exam(EXAM);
        AnalysisActicity a = paperReport(check);
        assertEquals("试卷分析", text(a, R.id.toolbar_title));
        // The student header is hidden in the whole-paper report.
        assertEquals(View.GONE, a.findViewById(R.id.head_view).getVisibility());
        cell(row(a, R.id.recyclerView, 1), 0).performClick();
        TestingActivity player = player(a);

        View page = page(player, 0);
        assertEquals("分值：10", text(page, R.id.tv_exam_score));
        assertEquals("得分率：60%", text(page, R.id.tv_exam_get_score));  // 102: 10+0+10+0+10 of 5×10
        // The two scores of 0 among the five hand-ins give 2 students who lost marks.
        assertEquals("失分人数：2", text(page, R.id.tv_exam_loss_score));
    }

    @Test
    public void aStudentWhoMissedTheExamGetsTheServersMessageInsteadOfAReport() throws Exception {
        // The score list opens the report with whatever the server answered; the report shows the refusal.
        AnalysisActicity a = studentReport(EXAM, "刘思雨");
        // The toast is drawn into the report (it may have hidden itself again by now; its text stays).
        waitUntil(() -> a.findViewById(R.id.mbMessage) != null);

        // The message is the server's refusal, and the question list stays hidden.
        assertEquals("该学生未参加本次考试", ((TextView) a.findViewById(R.id.mbMessage)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void homeworkPreviewOfAHomeworkShowsAllItsQuestionsOverTheClass() throws Exception {
        LayoutedHomeworkActivity assigned = assigned();
        assigned.findViewById(R.id.tv_layouted_homework_layout).performClick();
        HomeWorkActivity bank = opened(assigned, HomeWorkActivity.class);
        waitUntil(() -> count(list(bank)) > 0);
        ((SearchView) bank.findViewById(R.id.search)).setQuery("乐器认识", true);
        waitUntil(() -> count(list(bank)) == 1);
        clickRow(list(bank), 0);
        AnalysisActicity a = opened(bank, AnalysisActicity.class);
        assertEquals("作业预览", text(a, R.id.toolbar_title));
        assertEquals("查看全部", text(a, R.id.tv_all));
        a.findViewById(R.id.tv_all).performClick();
        TestingActivity player = player(a);

        // over the three hand-ins of its two records: 103 scored 20, 10 and 10 of 20
        assertEquals("(1/3)", text(player, R.id.practice_num));
        View singing = page(player, 2);
        // Scores of 20, 10 and 10 out of 20 each give 40 of 60, about 66.7%, shown rounded as 67%;
        // the two scores below 20 give 2 students who lost marks.
        assertEquals("得分率：67%", text(singing, R.id.tv_exam_get_score));
        assertEquals("失分人数：2", text(singing, R.id.tv_exam_loss_score));
        // the bank stays subscribed otherwise (finish() runs no onDestroy) and would answer a later test's events
        BusProvider.getBusInstance().unregister(bank);
    }
}
