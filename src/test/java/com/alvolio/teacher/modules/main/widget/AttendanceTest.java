/*
 * Exercises roll calls reached from the home grid's first entry: the paged list with its rate
 * ring, the detail of one roll call, taking a new roll call with its checks, and filtering by
 * date, class and subject. openAttendance logs in and returns the list screen, and choose drives
 * whichever wheel popup was shown last. row and count read the EasyRecyclerView, and marks reads
 * each student's state icon by the resource it was built from. Screens fill after they open, so
 * every test waits with waitUntil before it reads rows.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanlelix.EasyRecyclerView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import widget.WheelView;

/** Roll calls: list, detail, taking one and the filter, from the home grid's 考勤查看 entry. */
public class AttendanceTest extends JobTestBase {

    @Test
    public void listPagesRefreshesAndShowsRingAndCounts() throws Exception {
        AttendanceActivity list = openAttendance("teacher01");
        EasyRecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> count(rows) == 10);
        View first = row(rows, 0);
        assertEquals("二年级1班", text(first, R.id.tv_item_atten_class));
        assertEquals("2025-11-12", text(first, R.id.tv_item_atten_date));
        // Two of three students present gives 2/3 = 66.67%, which is drawn as 66.7%, while the
        // integer progress is rounded to 67.
        assertEquals("66.7%", ((DonutProgress) first.findViewById(R.id.dp_item_rate)).getDrawText());
        assertEquals(67, ((DonutProgress) first.findViewById(R.id.dp_item_rate)).getProgress());
        assertEquals("课程: 第3节课", text(first, R.id.tv_item_atten_lesson));
        assertEquals("班级人数: 3", text(first, R.id.tv_item_atten_total));
        assertEquals("出勤人数: 2", text(first, R.id.tv_item_atten_atten));
        assertEquals("缺勤人数: 1", text(first, R.id.tv_item_atten_unatten));

        rows.getRecyclerView().scrollToPosition(10); // the footer: page 2 loads
        // The ten rows of page one plus the two rows of page two make 12.
        waitUntil(() -> count(rows) == 12);
        rows.getRecyclerView().scrollToPosition(11);
        assertEquals("2025-09-01", text(row(rows, 11), R.id.tv_item_atten_date));

        // The refresh starts only after the list scrolls back to the top; the count then drops
        // back to 10 because page one replaces what was loaded.
        rows.getRecyclerView().scrollToPosition(0);
        after(50);
        list.onRefresh(); // pull to refresh at the top: page 1 again
        waitUntil(() -> count(rows) == 10);
        assertEquals("二年级1班", text(row(rows, 0), R.id.tv_item_atten_class));
        assertEquals(10, count(rows));
    }

    @Test
    public void detailShowsClassDateLessonAndMarks() throws Exception {
        AttendanceActivity list = openAttendance("teacher01");
        EasyRecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> count(rows) == 10);
        // Row 1 is a different roll call from row 0, and its detail shows 一年级1班 and 第1节课.
        row(rows, 1).performClick();
        AttendanceDetailActivity detail = next(list);
        GridView students = detail.findViewById(R.id.gridview);
        waitUntil(() -> students.getAdapter() != null);

        assertEquals("一年级1班", ((TextView) detail.findViewById(R.id.tv_atten_detail_class)).getText().toString());
        assertEquals("2025-11-12", ((TextView) detail.findViewById(R.id.tv_atten_detail_date)).getText().toString());
        assertEquals("第1节课", ((TextView) detail.findViewById(R.id.tv_atten_detail_hour)).getText().toString());
        // Marks are read from the background resource of each state icon, not from any text, so
        // each name is paired with absent, present, or ? for an unknown icon.
        assertEquals("张小明 absent, 刘思雨 absent, 陈浩然 present", marks(students));
    }

    @Test
    public void takeRollCallAndTheListShowsIt() throws Exception {
        AttendanceActivity list = openAttendance("teacher01");
        EasyRecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> count(rows) == 10);
        list.findViewById(R.id.img_creat).performClick();
        CreatAttendanceActivity create = next(list);
        LocalDate today = LocalDate.now();
        // The create screen writes the date without zero padding, for example 2025-3-5, while the
        // list later shows today.toString(), 2025-03-05.
        String day = today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth();
        assertEquals(day, ((TextView) create.findViewById(R.id.tv_creat_atten_date)).getText().toString());

        create.findViewById(R.id.rl_change_type).performClick();
        choose(1); // 美术
        create.findViewById(R.id.rl_change_class).performClick();
        choose(0, 1); // 一年级 2班
        GridView students = create.findViewById(R.id.gridview);
        waitUntil(() -> students.getAdapter() != null);
        create.findViewById(R.id.rl_change_hour).performClick();
        choose(2); // 第3节课
        assertEquals("美术 一年级2班 第3节课", text(create, R.id.tv_creat_atten_type) + " "
                + text(create, R.id.tv_creat_atten_class) + " " + text(create, R.id.tv_creat_atten_hour));

        // Toggling two students before tapping select-all checks that select-all overrides earlier
        // toggles: afterwards all three are present.
        tapStudent(students, 0);
        tapStudent(students, 1);
        create.findViewById(R.id.tv_creat_atten_all).performClick();
        assertEquals("杨子涵 present, 黄一诺 present, 周梓轩 present", marks(students));
        // Toggling students 0 and 2 marks them absent again, which leaves 1 of 3 present; the list
        // later shows this as 33.3%.
        tapStudent(students, 0);
        tapStudent(students, 2);
        assertEquals("杨子涵 absent, 黄一诺 present, 周梓轩 absent", marks(students));

        create.findViewById(R.id.tv_creat_atten_sure).performClick();
        waitUntil(create::isFinishing);
        after(500);
        // Once the form finishes, the new roll call is awaited as row 0 while the count stays at
        // 10.
        waitUntil(() -> count(rows) == 10 && "一年级2班".equals(text(row(rows, 0), R.id.tv_item_atten_class)));
        View first = row(rows, 0);
        assertEquals(today.toString(), text(first, R.id.tv_item_atten_date));
        assertEquals("33.3%", ((DonutProgress) first.findViewById(R.id.dp_item_rate)).getDrawText());
        assertEquals("课程: 第3节课 班级人数: 3 出勤人数: 1 缺勤人数: 2", text(first, R.id.tv_item_atten_lesson) + " "
                + text(first, R.id.tv_item_atten_total) + " " + text(first, R.id.tv_item_atten_atten) + " "
                + text(first, R.id.tv_item_atten_unatten));
    }

    /**
     * Using teacher02, the taps check the order of the save checks: subject, then class, then
     * students, then lesson. Picking a future date is refused at once.
     */
    @Test
    public void rollCallChecksSubjectClassStudentsLessonAndDate() throws Exception {
        AttendanceActivity list = openAttendance("teacher02");
        list.findViewById(R.id.img_creat).performClick();
        CreatAttendanceActivity create = next(list);
        View sure = create.findViewById(R.id.tv_creat_atten_sure);
        sure.performClick();
        assertEquals("请选择科目", toast(create));
        create.findViewById(R.id.rl_change_type).performClick();
        choose(0);
        sure.performClick();
        assertEquals("请选择班级", toast(create));

        create.findViewById(R.id.rl_change_class).performClick();
        choose(0, 1); // 二年级2班: no students
        // Picking a class with no students shows the warning by itself once the class loads, and
        // saving then repeats it.
        waitUntil(() -> "请先在PC端导入学生".equals(toast(create)));
        sure.performClick();
        assertEquals("请先在PC端导入学生", toast(create));

        create.findViewById(R.id.rl_change_class).performClick();
        choose(0, 0); // 二年级1班
        GridView students = create.findViewById(R.id.gridview);
        waitUntil(() -> students.getAdapter() != null);
        sure.performClick();
        assertEquals("请选择课时", toast(create));

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        create.findViewById(R.id.rl_change_date).performClick();
        // The year wheel holds the current year at index 5, so tomorrow's year is index 5, or
        // index 6 on the last day of a year. The month and day wheels start at zero, so 12 March
        // becomes indexes 2 and 11.
        choose(tomorrow.getYear() == LocalDate.now().getYear() ? 5 : 6, tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth() - 1);
        assertEquals("当前时间不合法", toast(create));
    }

    @Test
    public void filterByDateClassAndSubject() throws Exception {
        AttendanceActivity list = openAttendance("teacher01");
        list.findViewById(R.id.img_filter).performClick();
        AttendanceFilterActivity filter = next(list);
        assertEquals("一年级1班", text(filter, R.id.tv_attend_filter_grade));
        filter.findViewById(R.id.rl_attend_filter_seme).performClick();
        // Index 5 is the current year, so 2025 sits at 5 minus the years since 2025, for example
        // index 4 in 2026; indexes 10 and 11 pick November and the 12th.
        choose(5 - (LocalDate.now().getYear() - 2025), 10, 11);
        assertEquals("2025-11-12", text(filter, R.id.tv_attend_filter_seme));
        // text_paint is chosen before searching, which leaves a single roll call of 一年级1班 at
        // 33.3%.
        filter.findViewById(R.id.text_paint).performClick();
        filter.findViewById(R.id.tv_attend_filter).performClick();

        AttendanceFilterResultActivity result = next(filter);
        EasyRecyclerView rows = result.findViewById(R.id.recyclerView);
        waitUntil(() -> count(rows) == 1);
        View only = row(rows, 0);
        assertEquals("一年级1班 2025-11-12 33.3%", text(only, R.id.tv_item_atten_class) + " "
                + text(only, R.id.tv_item_atten_date) + " " + ((DonutProgress) only.findViewById(R.id.dp_item_rate)).getDrawText());

        finishCalls();                                      // the next page, asked for by reading the rows
        // With text_music chosen instead, the same date and class give no rows.
        filter.findViewById(R.id.text_music).performClick();
        filter.findViewById(R.id.tv_attend_filter).performClick();
        AttendanceFilterResultActivity none = next(filter);
        EasyRecyclerView noRows = none.findViewById(R.id.recyclerView);
        // An empty result is recognised by three conditions together: the inner RecyclerView is
        // hidden, there is no data, and the EasyRecyclerView's child at index 2 is shown.
        waitUntil(() -> noRows.getRecyclerView().getVisibility() != View.VISIBLE && count(noRows) == 0
                && noRows.getChildAt(2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noRows.getChildAt(2).getVisibility()); // the empty view
    }

    @Test
    public void filterChecksDateAndClass() throws Exception {
        // A teacher without classes: the home grid lets no one in, so the screen is started as the host would.
        loginAs("teacher03", "888888");
        // The screen is built straight from an Intent and taken through its lifecycle, because no
        // grid entry leads here for this account.
        AttendanceFilterActivity filter = Robolectric.buildActivity(AttendanceFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceFilterActivity.class)).setup().get();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        filter.findViewById(R.id.rl_attend_filter_seme).performClick();
        choose(tomorrow.getYear() == LocalDate.now().getYear() ? 5 : 6, tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth() - 1);
        assertEquals("当前时间不合法", toast(filter));
        filter.findViewById(R.id.tv_attend_filter).performClick();
        // With no class to pick, searching is refused after the date check.
        assertEquals("请选择班级", toast(filter));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and taps the home grid's first entry, 考勤查看. */
    private static AttendanceActivity openAttendance(String account) throws Exception {
        Activity main = loginAs(account, "123456");
        GridView grid = main.findViewById(R.id.grid_view);
        // The grid entry's title is checked before the tap, so a reordered grid fails here instead
        // of opening another screen.
        assertEquals("考勤查看", text(grid.getAdapter().getView(0, null, grid), R.id.tv_item_main_grid));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return next(main);
    }

    /** Turns the wheels of the picker last shown to these items, then confirms. */
    private static void choose(int... items) {
        // Idling first lets the click that opened the popup finish, so getLatestPopupWindow
        // returns that popup.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup wheels = popup.getContentView().findViewById(R.id.ll_content);
        // Each argument goes to the wheel at the same position under ll_content; with fewer
        // arguments, the later wheels keep their current items.
        for (int i = 0; i < items.length; i++) {
            ((WheelView) wheels.getChildAt(i).findViewById(R.id.id_wheel_view)).setCurrentItem(items[i]);
        }
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        // Idling again lets the screen apply the choice, so toasts and labels can be read right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(EasyRecyclerView rows) {
        // The count comes from the adapter's getCount, not from the RecyclerView's children, so
        // rows off screen are counted too.
        return ((com.lanlelix.adapter.RecyclerArrayAdapter<?>) rows.getRecyclerView().getAdapter()).getCount();
    }

    /** The row as laid out on screen. */
    private static View row(EasyRecyclerView rows, int position) {
        // The short wait lets the RecyclerView lay out after a scroll; a position that is not laid
        // out gives null.
        after(50);
        RecyclerView.ViewHolder holder = rows.getRecyclerView().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void tapStudent(GridView students, int position) {
        // Clicks go through performItemClick with a freshly made cell, which runs the grid's item
        // listener as a tap would.
        students.performItemClick(students.getAdapter().getView(position, null, students), position, position);
    }

    /** Each student's name with the mark the grid shows. */
    private static String marks(GridView students) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < students.getAdapter().getCount(); i++) {
            View cell = students.getAdapter().getView(i, null, students);
            // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded
            // from, and that resource is what identifies the icon.
            int mark = shadowOf(cell.findViewById(R.id.img_item_atten_student_state).getBackground()).getCreatedFromResId();
            sb.append(i == 0 ? "" : ", ").append(text(cell, R.id.tv_item_atten_student_name))
                    .append(mark == R.mipmap.atten_no ? " absent" : mark == R.mipmap.atten_yes ? " present" : " ?");
        }
        return sb.toString();
    }
}
