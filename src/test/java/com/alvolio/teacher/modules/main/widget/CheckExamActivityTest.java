/*
 * Tests the exam detail screen that opens from the exam list. It covers the overview tab's figures
 * and pass-line editing, the whole-paper analysis, the class comparison tab with its subject
 * switch and line editing, the score tab's class filter, search and per-student analysis, and the
 * list of students who missed the exam. Every test enters through openExam, which reuses
 * ExamActivityTest's package-visible list helpers to log in and tap the named exam. Tabs are
 * chosen through the TabLayout, and the main looper is idled so the chosen fragment is attached
 * before its views are read. The expected strings are fixed by the data the app loads for the two
 * named exams.
 */
package com.alvolio.teacher.modules.main.widget;

import static com.alvolio.teacher.modules.main.widget.ExamActivityTest.names;
import static com.alvolio.teacher.modules.main.widget.ExamActivityTest.openExams;
import static com.alvolio.teacher.modules.main.widget.ExamActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.adapter.ExamScoreAdapter;
import com.alvolio.teacher.modules.main.bean.ExamContractBean;
import com.alvolio.teacher.modules.main.fragment.ExamContractFragment;
import com.alvolio.teacher.modules.main.fragment.ExamScoreFragment;
import com.alvolio.teacher.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.alvolio.teacher.modules.performance.widget.AnalysisActicity;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

public class CheckExamActivityTest extends JobTestBase {

    @Test
    public void overviewShowsBandsAndFiguresAndThePassLineIsEditedOnScreen() throws Exception {
        CheckExamActivity check = openExam("一年级音乐期中测试");
        // The overview figures are filled in after a delayed request, so the test waits until the
        // full-score text is non-empty before comparing anything.
        after(500);
        waitUntil(() -> text(check, R.id.tv_exam_pandect_full).length() > 0);
        assertEquals("卷面分数: 70", text(check, R.id.tv_exam_pandect_full));
        // Pass count and ratio agree with the five participants the exam list reports: 3 of 5 is
        // 60%.
        assertEquals("及格人数: 3", text(check, R.id.tv_exam_pandect_pass));
        assertEquals("及格比例: 60%", text(check, R.id.tv_exam_pandect_pass_percent));
        assertEquals("平均分数: 45.4", text(check, R.id.tv_exam_pandect_aver));
        assertEquals("最高分数: 68", text(check, R.id.tv_exam_pandect_top));
        assertEquals("最低分数: 16", text(check, R.id.tv_exam_pandect_down));
        assertEquals("42", text(check, R.id.tv_exam_pandect_pass_line));
        // The lowest band starts at the pass line, so 42分以下 at 40% means the 2 of 5 who did not
        // pass.
        assertEquals("42分以下", text(check, R.id.tv_90_low_title));
        assertEquals("40%", text(check, R.id.tv_90_low_percent));
        assertEquals("49-56分", text(check, R.id.tv_120_low_title));
        assertEquals("20%", text(check, R.id.tv_120_low_percent));
        assertEquals("63分及以上", text(check, R.id.tv_135_up_title));
        assertEquals("40%", text(check, R.id.tv_135_up_percent));

        // 151 is above the full score of 70, so it is rejected with a toast and the shown line
        // stays 42.
        editLine(check, R.id.img_exam_pandect_edit_passline, R.id.et_exam_pandect_edt, "151", R.id.tv_exam_pandect_sure_passline);
        assertEquals("及格分数线不能高于卷面分数", toast(check));
        assertEquals("42", text(check, R.id.tv_exam_pandect_pass_line));
        editLine(check, R.id.img_exam_pandect_edit_passline, R.id.et_exam_pandect_edt, "50", R.id.tv_exam_pandect_sure_passline);
        assertEquals("50", text(check, R.id.tv_exam_pandect_pass_line));
        // Confirming a valid line also hides the input field again.
        assertEquals(View.GONE, check.findViewById(R.id.et_exam_pandect_edt).getVisibility());
    }

    @Test
    public void wholeExamAnalysisOpensWithWhatTheServerComputed() throws Exception {
        CheckExamActivity check = openExam("一年级音乐期中测试");
        after(500);
        waitUntil(() -> text(check, R.id.tv_exam_pandect_full).length() > 0);
        check.findViewById(R.id.tv_exam_pandect_check).performClick();
        // Tapping the check link starts AnalysisActicity, and opened fetches it from the detail
        // screen.
        AnalysisActicity analysis = opened(check, AnalysisActicity.class);
        assertEquals("试卷分析", text(analysis, R.id.toolbar_title));
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.recyclerView).getVisibility());
        // For a music exam the question list is visible and the painting list is hidden.
        assertEquals(View.GONE, analysis.findViewById(R.id.recyclerView_painting).getVisibility());
        // five music questions, each of its own question type
        RecyclerView music = analysis.findViewById(R.id.recyclerView);
        assertEquals(5, ((PerformanceAnalysisRecycleAdapter) music.getAdapter()).getInnerItemCount());
        // The item count equals the inner count, so the adapter adds no rows beyond the five
        // questions.
        assertEquals(5, music.getAdapter().getItemCount());
    }

    @Test
    public void classComparisonSwitchesSubjectAndEditsLinesOnScreen() throws Exception {
        CheckExamActivity check = openExam("一年级艺术期末考试");
        ((TabLayout) check.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Idling the main looper lets the tab switch attach the comparison fragment before the
        // wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> text(check, R.id.tv_exam_contract_title).length() > 0);
        assertEquals("一年级各班统计情况", text(check, R.id.tv_exam_contract_title));
        assertEquals("综合", text(check, R.id.tv_exam_contract_report));
        assertEquals("60", text(check, R.id.tv_exam_contract_pass_line));
        // The default subject 综合 opens with a pass line of 60 and an excellence rate of 85%.
        assertEquals("85%", text(check, R.id.tv_exam_contract_prof_line));
        ExamContractBean.Contract r101 = contract(check, 0);
        // Fields follow line(): 2 took part and 1 missed, and the average 74 is (93 + 55) / 2.
        assertEquals("一年级1班 2 1 50% 50% 74 93 55", line(r101));
        // With 3 takers, one excellent student is 33.33% and two passing students are 66.67%, each
        // rounded to two decimals.
        assertEquals("一年级2班 3 0 33.33% 66.67% 71.33 85 54", line(contract(check, 1)));
        // The third row is the summary row, not a class.
        assertEquals("档次总平均", contract(check, 2).class_name);
        assertEquals(3, ((android.widget.GridView) check.findViewById(R.id.mygridview)).getAdapter().getCount());
        draw(check);                                        // radar and line chart draw their classes

        check.findViewById(R.id.rl_exam_contract_change_report).performClick();
        // Index 0 of the subject wheel is 音乐. The popup is read from the fragment's own field,
        // because the fragment owns it.
        pick(fragment(check, ExamContractFragment.class), 0);      // 音乐
        // The new pass line, 42, signals that the music figures have replaced the combined ones.
        waitUntil(() -> "42".equals(text(check, R.id.tv_exam_contract_pass_line)));
        assertEquals("音乐", text(check, R.id.tv_exam_contract_report));
        // Same class, music scores only: 51.5 is (65 + 38) / 2.
        assertEquals("一年级1班 2 1 50% 50% 51.5 65 38", line(contract(check, 0)));

        editLine(check, R.id.img_exam_contract_edit_passline, R.id.et_exam_contract_edt_passline, "151", R.id.tv_exam_contract_sure_passline);
        assertEquals("及格分数线不能高于卷面分数", toast(check));
        editLine(check, R.id.img_exam_contract_edit_passline, R.id.et_exam_contract_edt_passline, "50", R.id.tv_exam_contract_sure_passline);
        assertEquals("50", text(check, R.id.tv_exam_contract_pass_line));
        editLine(check, R.id.img_exam_contract_edit_profline, R.id.et_exam_contract_edt_profline, "101", R.id.tv_exam_contract_sure_profline);
        assertEquals("优秀率不能高于100%", toast(check));
        // A rate of 0 leaves the shown 85% in place, and the following 90 is accepted.
        editLine(check, R.id.img_exam_contract_edit_profline, R.id.et_exam_contract_edt_profline, "0", R.id.tv_exam_contract_sure_profline);
        assertEquals("85%", text(check, R.id.tv_exam_contract_prof_line));
        editLine(check, R.id.img_exam_contract_edit_profline, R.id.et_exam_contract_edt_profline, "90", R.id.tv_exam_contract_sure_profline);
        assertEquals("90%", text(check, R.id.tv_exam_contract_prof_line));
    }

    @Test
    public void scoresAreSearchedAndFilteredByClassAndOneStudentsAnalysisOpens() throws Exception {
        CheckExamActivity check = openExam("一年级音乐期中测试");
        ((TabLayout) check.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ExamScoreFragment scores = fragment(check, ExamScoreFragment.class);
        // Six rows against five takers: the sixth is the student who also appears in the
        // missed-exam list, shown with score 0 and a visible state marker.
        waitUntil(() -> scoreAdapter(scores).getCount() == 6);
        assertEquals("10101 张小明 一年级1班 64", scoreRow(scores, 0));
        assertEquals("10203 周梓轩 一年级2班 0", scoreRow(scores, 5));
        assertEquals(View.VISIBLE, scoreView(scores, 5).findViewById(R.id.v_item_exam_score_stu_state).getVisibility());

        finishCalls();                                      // the page that reading the rows asked for
        scores.getView().findViewById(R.id.ll_exam_score_changeclass).performClick();
        pick(scores, 2);                                    // 一年级2班
        // Only the three students of 一年级2班 remain after the filter.
        waitUntil(() -> scoreAdapter(scores).getCount() == 3);
        assertEquals("10201 杨子涵 一年级2班 68", scoreRow(scores, 0));
        finishCalls();
        ((SearchView) scores.getView().findViewById(R.id.search)).setQuery("黄", true);
        waitUntil(() -> scoreAdapter(scores).getCount() == 1);
        assertEquals("10202 黄一诺 一年级2班 30", scoreRow(scores, 0));

        // Tapping a row opens that student's answer analysis. The total shown is the paper's full
        // score of 70.
        scoreView(scores, 0).performClick();
        AnalysisActicity analysis = opened(check, AnalysisActicity.class);
        assertEquals("总分：70分", text(analysis, R.id.tv_score));
        assertEquals("得分", text(analysis, R.id.text_type));
        // The expectation is built from the same formatter the screen uses, so it does not depend
        // on the formatter's output.
        assertEquals("总共用时: " + com.alvolio.teacher.utils.StringUtils.new_friendly_time_second(1700L), text(analysis, R.id.tv_time_used));
    }

    @Test
    public void studentsWhoMissedTheExamAreListed() throws Exception {
        CheckExamActivity check = openExam("一年级音乐期中测试");
        check.findViewById(R.id.tv_check_exam_miss).performClick();
        // One student, from 一年级2班, is listed as missing the exam.
        MissExamStudentActivity missed = next(check);
        EasyRecyclerView list = missed.findViewById(R.id.recyclerView);
        waitUntil(() -> ((com.lanlelix.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount() > 0);
        View row = ExamActivityTest.row(missed, 0);
        assertEquals(1, ((com.lanlelix.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount());
        assertEquals("一年级2班", ((TextView) row.findViewById(R.id.tv_item_exam_miss_class)).getText().toString());
        assertEquals("周梓轩", ((TextView) row.findViewById(R.id.tv_item_exam_miss_name)).getText().toString());
        assertEquals("10203", ((TextView) row.findViewById(R.id.tv_item_exam_miss_account)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens one exam of the list (loading its second page when needed). */
    private static CheckExamActivity openExam(String name) throws Exception {
        ExamActivity exams = openExams();
        // If the name is not loaded, indexOf gives -1 and row fails on that position.
        ExamActivityTest.row(exams, names(exams).indexOf(name)).performClick();
        CheckExamActivity check = next(exams);
        // The overview tab asks for its data 500 ms after it opens and its pie then grows for 1 s;
        // both run now, or a later idle would run the clock on past a toast's 1.5 s.
        after(500);
        finishCalls();
        return check;
    }

    /** Taps the edit icon, types, and confirms. */
    private static void editLine(Activity a, int edit, int field, String value, int sure) {
        // The assertion fails early if tapping the edit icon does not reveal the input field.
        a.findViewById(edit).performClick();
        assertTrue(a.findViewById(field).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(field)).setText(value);
        a.findViewById(sure).performClick();
        // Idling runs the confirm's posted work so the caller can read the toast and the updated
        // text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ExamContractBean.Contract contract(Activity a, int i) {
        // Reads the bound ExamContractBean.Contract at position i of the class table.
        return (ExamContractBean.Contract) ((ListView) a.findViewById(R.id.mylistview)).getAdapter().getItem(i);
    }

    /** One class row as the two tables show it: name, took, missed, excellent, pass, average, top, bottom. */
    private static String line(ExamContractBean.Contract c) {
        return c.class_name + " " + c.score_num + " " + c.lack_num + " " + c.excellent_rate + " " + c.pass_rate
                + " " + c.avg_score + " " + c.max_score + " " + c.min_score;
    }

    private static void draw(Activity a) {
        View root = a.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured decor view is drawn
        // onto at least 1×1 pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing the whole window runs every view's onDraw, including the charts' code.
        root.draw(new Canvas(bitmap));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(CheckExamActivity a, Class<T> cls) {
        // Returns the first attached fragment of the class. If the tab has not attached it yet,
        // the AssertionError names the missing type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static ExamScoreAdapter scoreAdapter(ExamScoreFragment f) {
        return (ExamScoreAdapter) ((EasyRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView().getAdapter();
    }

    private static View scoreView(ExamScoreFragment f, int position) {
        RecyclerView rv = ((EasyRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        rv.scrollToPosition(position);
        after(20); // a frame, so that the list lays out its latest data
        // findViewHolderForAdapterPosition returns null if the row is not laid out, so a short
        // frame would end in a NullPointerException here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String scoreRow(ExamScoreFragment f, int position) {
        View row = scoreView(f, position);
        // Student number, name, class and score, separated by spaces, in the same order as the
        // asserted strings.
        return ((TextView) row.findViewById(R.id.tv_item_exam_score_stu_no)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_item_exam_score_stu_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_item_exam_score_stu_class)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_item_exam_score_stu_score)).getText();
    }
}
