package com.alvolio.teacher.modules.performance.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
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
import com.alvolio.teacher.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.alvolio.teacher.modules.practice.widget.TestingActivity;
import com.alvolio.teacher.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.Analysis;

/**
 * The score report, opened with the bundle its launchers put (ExamScoreFragment, ExamPandectFragment,
 * HomeworkPandectFragment, HomeworkScoreFragment), the report itself taken from the stand-in.
 */
public class AnalysisActicityTest extends JobTestBase {

    /** Logs in, then opens the report as the exam/homework screen would after its reply. */
    private AnalysisActicity open(int type, String kind, String studentId) throws Exception {
        return open(type, kind, studentId, null);
    }

    /** state "canlayout": HomeworkFilterResultActivity/HomeWorkActivity pass a homework id, not a record id. */
    private AnalysisActicity open(int type, String kind, String studentId, String state) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        loginAs("teacher01", "123456");
        Gson gson = new Gson();
        String json = gson.toJson(Analysis.seedReport(server, kind, 1, studentId));
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("practice_id", "1");
        if (studentId != null) {
            bundle.putString("student_id", studentId);
        }
        bundle.putString("state", state);
        bundle.putParcelable("analysisBean", gson.fromJson(json,
                "exam".equals(kind) ? PerformanceAnalysisResponse.class : HomeworkAnalysisResponse.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisActicity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(AnalysisActicity.class, intent).setup().get();
    }

    /** The question player the report started; its TestingService bound as the host would bind it. */
    private static TestingActivity player(AnalysisActicity a) throws Exception {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The host plays any sound file the app hands to MediaPlayer: one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestingService service = Robolectric.setupService(TestingService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), service.onBind(null));
        return next(a);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** One question kind (row: title and grid) of the music or painting list. */
    private static View row(AnalysisActicity a, int listId, int row) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(row);
    }

    /** The i-th question cell of a row, as its grid builds it. */
    private static View cell(View row, int i) {
        GridView grid = grid(row);
        return grid.getAdapter().getView(i, null, grid);
    }

    private static int background(View cell) {
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    private static GridView grid(View row) {
        return (GridView) row.findViewById(R.id.gv_scantron);
    }

    @Test
    public void studentsExamReportShowsScoreEvaluationAndColouredQuestions() throws Exception {
        AnalysisActicity a = open(2, "exam", "s10101");

        assertEquals("总分：100分", text(a, R.id.tv_score));
        assertEquals("得分率56%，需要加强", text(a, R.id.tv_evaluate));
        assertEquals("总共用时: 11分20秒", text(a, R.id.tv_time_used));
        DonutProgress ring = (DonutProgress) a.findViewById(R.id.dp_progress);
        waitUntil(() -> ring.getProgress() == 56);
        assertEquals(56, ring.getProgress());

        RecyclerView music = (RecyclerView) a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, music.getVisibility());
        View single = row(a, R.id.recyclerView, 0);
        assertEquals("单项选择题(每小题10分)", text(single, R.id.tv_scanstron_title));
        assertEquals(1, grid(single).getAdapter().getCount());
        assertEquals(R.drawable.practice_analysis_right, background(cell(single, 0)));
        View multi = row(a, R.id.recyclerView, 1);
        assertEquals(R.drawable.practice_analysis_wrong, background(cell(multi, 0)));
        View judge = row(a, R.id.recyclerView, 4);
        assertEquals("判断题(每小题10分)", text(judge, R.id.tv_scanstron_title));
        assertEquals(R.drawable.practice_analysis_undo, background(cell(judge, 0)));
        View singing = row(a, R.id.recyclerView, 2);
        assertEquals("16分", text(cell(singing, 0), R.id.tv_accuracy));

        View painting = row(a, R.id.recyclerView_painting, 0);
        assertEquals("6", ((TextView) cell(painting, 0)).getText().toString());
        assertEquals(R.drawable.practice_analysis_right, background(cell(painting, 0)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_divide).getVisibility());
    }

    @Test
    public void tappingAQuestionOpensItsAnalysisInTheQuestionPlayer() throws Exception {
        AnalysisActicity a = open(2, "exam", "s10101");
        cell(row(a, R.id.recyclerView, 1), 0).performClick();
        TestingActivity player = player(a);

        assertEquals(a.getString(R.string.analysis), text(player, R.id.toolbar_title));
        assertEquals("(1/1)", text(player, R.id.practice_num));
        View page = player.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("错误", text(page, R.id.tv_right_wrong));
        assertEquals("正确答案:" , text(page, R.id.tv_result).substring(0, 5));
        assertEquals("二胡、琵琶是中国民族乐器，钢琴和小号来自西方。", text(page, R.id.tv_analysis));
        assertEquals("民族乐器：二胡、琵琶、古筝、笛子等", text(page, R.id.tv_range));
    }

    /** The page the player shows for question i, after paging to it. */
    private static View page(TestingActivity player, int i) {
        ViewPager pager = (ViewPager) player.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((PracticeFragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void wrongQuestionsOnlyArePagedAndTheAnswerSheetJumpsToOne() throws Exception {
        AnalysisActicity a = open(2, "exam", "s10101");
        a.findViewById(R.id.tv_error).performClick();
        TestingActivity player = player(a);

        assertEquals("(1/4)", text(player, R.id.practice_num));
        assertEquals("错误", text(page(player, 0), R.id.tv_right_wrong));
        View rhythm = page(player, 1);
        assertEquals("12分", text(rhythm, R.id.tv_result));
        assertEquals("四分音符一拍，八分音符半拍。", text(rhythm, R.id.tv_analysis));
        assertEquals("未答题", text(page(player, 2), R.id.tv_right_wrong));

        player.findViewById(R.id.ll_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogScantroFragment sheet = (DialogScantroFragment) player.getSupportFragmentManager().findFragmentByTag("scantron");
        RecyclerView painting = (RecyclerView) sheet.getView().findViewById(R.id.recyclerView_painting);
        painting.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        painting.layout(0, 0, 1000, 5000);
        View cell = cell(painting.getChildAt(0), 0);
        assertEquals("4", ((TextView) cell).getText().toString());
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) player.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("(4/4)", text(player, R.id.practice_num));
    }

    @Test
    public void allQuestionsOfAStudentsHomeworkShowRecordingScoreAndPaintingRemark() throws Exception {
        // HomeworkScoreFragment passes the student's id as the stand-in's score list gives it; the
        // report sends it on as a number (HomeworkErrorAnalysisRequest.student_id is an int).
        AnalysisActicity a = open(4, "homework", "10101");
        assertEquals("总分：50分", text(a, R.id.tv_score));
        a.findViewById(R.id.tv_all).performClick();
        TestingActivity player = player(a);

        assertEquals("(1/4)", text(player, R.id.practice_num));
        View choice = page(player, 0);
        assertEquals("正确", text(choice, R.id.tv_right_wrong));
        // The question's music is downloaded from the stand-in, then played through to its end.
        choice.findViewById(R.id.ib_replay).performClick();
        String done = player.getString(R.string.play_done);
        waitUntil(() -> done.equals(text(choice, R.id.tb_time_remaining)));
        assertEquals(done, text(choice, R.id.tb_time_remaining));
        View singing = page(player, 1);
        assertEquals("16分", text(singing, R.id.tv_result));
        waitUntil(() -> singing.findViewById(R.id.rl_record).isEnabled());
        singing.findViewById(R.id.rl_record).performClick();
        assertTrue(((android.widget.RadioButton) singing.findViewById(R.id.rb_record)).isChecked());
        assertTrue(player.mTestingService.mMediaPlayer.isPlaying());

        View paint = page(player, 3);
        assertEquals("色彩丰富，构图完整。", text(paint, R.id.tv_evaluate));
    }

    @Test
    public void paperAnalysisShowsEachQuestionsScoreRateAndLosersOverTheClass() throws Exception {
        AnalysisActicity a = open(1, "exam", null);
        assertEquals("试卷分析", text(a, R.id.toolbar_title));
        assertEquals(View.GONE, a.findViewById(R.id.head_view).getVisibility());
        cell(row(a, R.id.recyclerView, 1), 0).performClick();
        TestingActivity player = player(a);

        View page = page(player, 0);
        assertEquals("分值：10", text(page, R.id.tv_exam_score));
        assertEquals("得分率：25%", text(page, R.id.tv_exam_get_score));
        assertEquals("失分人数：3", text(page, R.id.tv_exam_loss_score));
    }

    @Test
    public void aStudentWithoutAnswersGetsTheServersMessageInsteadOfTheAnalysis() throws Exception {
        AnalysisActicity a = open(2, "exam", "s10203");
        cell(row(a, R.id.recyclerView, 0), 0).performClick();
        waitUntil(() -> toast(a) != null);

        assertEquals("该学生没有作答记录", toast(a));
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void homeworkPreviewOfAHomeworkShowsAllItsQuestionsOverTheClass() throws Exception {
        AnalysisActicity a = open(3, "homework", null, "canlayout");
        assertEquals("作业预览", text(a, R.id.toolbar_title));
        assertEquals("查看全部", text(a, R.id.tv_all));
        a.findViewById(R.id.tv_all).performClick();
        TestingActivity player = player(a);

        assertEquals("(1/4)", text(player, R.id.practice_num));
        View singing = page(player, 1);
        assertEquals("得分率：85%", text(singing, R.id.tv_exam_get_score));
        assertEquals("失分人数：0", text(singing, R.id.tv_exam_loss_score));
    }
}
