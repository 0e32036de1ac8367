/*
 * Walks the review statistics from the home grid: a class list, its time filter, then one class's
 * students and the class switch. The helpers read rows by forcing a layout of the list on each
 * call, join a row's texts into one string for compact comparison, and confirm a choice on the
 * latest popup's wheel. Each wait checks a row text or a count that only the awaited reload can
 * produce.
 */
package com.alvolio.teacher.modules.particulars.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import widget.WheelView;

/** Review statistics from the home grid: classes (ReviewClassDetailActivity), then a class's students. */
public class ReviewClassDetailActivityTest extends JobTestBase {

    private static RecyclerView list(android.app.Activity a) {
        // Measured and laid out on every call, 1000 wide and up to 5000 tall, so child rows exist
        // even before any window layout.
        RecyclerView list = ((EasyRecyclerView) a.findViewById(R.id.recyclerView)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** The texts of one row, by view id. */
    private static String row(android.app.Activity a, int row, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // A space goes before every text but the first, so ids for name and count give for
            // example "一年级1班 3"; if the first text is empty, the next one gets no leading space.
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) list(a).getChildAt(row).findViewById(id)).getText());
        }
        return sb.toString();
    }

    /** Picks item index on the wheel of the popup the screen shows, then confirms. */
    private static void pick(int index) {
        // The popup the screen showed last, as recorded by Robolectric.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.id_wheel_view)).setCurrentItem(index);
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void mockExamsPerClassFilteredByTimeThenTheStudentsOfAClass() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = loginAs("teacher01", "123456");
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        // Item 4 of the home grid is clicked by position and id, with no view.
        grid.performItemClick(null, 4, 4);
        ReviewClassDetailActivity classes = next(main);
        waitUntil(() -> list(classes).getChildCount() == 3);

        int[] cols = {R.id.tv_class_name, R.id.tv_person_num, R.id.tv_times, R.id.tv_rate};
        // The columns are name, students, times and rate; the rate equals times over students to
        // one decimal, so 5 / 3 gives 1.7 and 2 / 3 gives 0.7.
        assertEquals("一年级1班 3 5 1.7", row(classes, 0, cols));
        assertEquals("一年级2班 3 3 1.0", row(classes, 1, cols));
        assertEquals("二年级1班 3 2 0.7", row(classes, 2, cols));

        classes.findViewById(R.id.rl_date).performClick();
        pick(1);
        // Picking wheel item 1 reloads the list, and the first row's times fall from 5 to 3.
        waitUntil(() -> "一年级1班 3 3 1.0".equals(row(classes, 0, cols)));
        assertEquals("近一个月", ((TextView) classes.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("一年级1班 3 3 1.0", row(classes, 0, cols));

        list(classes).getChildAt(0).performClick();
        ReviewStudentDetailActivity students = next(classes);
        waitUntil(() -> list(students).getChildCount() == 3);
        int[] studentCols = {R.id.tv_name, R.id.tv_totle_num, R.id.tv_music_num, R.id.tv_paint_num, R.id.tv_zonghe_num};
        assertEquals("张小明 3 1 1 1", row(students, 0, studentCols));
        assertEquals("刘思雨 2 2 0 0", row(students, 1, studentCols));
        assertEquals("一年级1班", ((TextView) students.findViewById(R.id.tv_class)).getText().toString());

        // the class filter: the rooms of the login info, sent by their (numeric) id
        students.findViewById(R.id.rl_class).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewWithTag("班级")).setCurrentItem(1);     // 一年级2班
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        // The count is 3 both before and after the switch, so the first name is also checked to
        // confirm the new class has loaded.
        waitUntil(() -> list(students).getChildCount() == 3 && row(students, 0, R.id.tv_name).equals("杨子涵"));
        assertEquals("杨子涵 2 0 1 1", row(students, 0, studentCols));
        assertEquals("黄一诺 1 1 0 0", row(students, 1, studentCols));
        assertEquals("周梓轩 0 0 0 0", row(students, 2, studentCols));
    }
}
