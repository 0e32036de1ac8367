/*
 * Drives the growth-record list screen end to end: each test logs in, opens the screen from the
 * home grid with the helpers of GrowthTestBase, waits for the list to fill, then works the
 * school-year and grade pickers and checks the header labels and rows. The helpers must run in
 * this order. A picker's popup has to be opened by its click before pick turns a wheel and
 * confirms. Each pick starts a load, and busy() reports that load until its progress dialog
 * closes, so every pick is followed by a wait.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

public class GrowUpRecordActivityTest extends GrowthTestBase {

    @Test
    public void classListShowsEachStudentsScoreForTheSchoolYear() throws Exception {
        GrowUpRecordActivity records = openFromHome(loginAs("teacher01", "123456"), GROWTH_RECORDS);
        EasyRecyclerView list = records.findViewById(R.id.recyclerView);
        // The first load lists three students before any picker is touched; waiting here keeps the
        // year pick from overlapping that load.
        waitUntil(() -> rows(list) == 3);
        records.findViewById(R.id.rl_growup_record_list_seme).performClick();
        // yearIndex counts back from the current calendar year, so run in 2026 the 2025-2026 year
        // is wheel index 1; the expected labels below hold in whatever year the test runs.
        pick("学年", yearIndex(2025));
        waitUntil(() -> !busy());

        assertEquals("一年级1班", text(records, R.id.tv_growup_record_list_grade));
        assertEquals("2025-2026学年", text(records, R.id.tv_growup_record_list_seme));
        assertEquals("张小明", text(row(list, 0), R.id.tv_item_grow_up_record_name));
        assertEquals("92(优秀)", text(row(list, 0), R.id.tv_item_grow_up_record_score));
        assertEquals("77(良好)", text(row(list, 1), R.id.tv_item_grow_up_record_score));
        // The third student has no score for the year, so its row shows the no-data view instead
        // of a score.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_item_grow_up_record_nodata).getVisibility());

        records.findViewById(R.id.rl_growup_record_list_grade).performClick();
        // Index 1 of the grade wheel is the second grade of the login; the list reloads for that
        // grade's class.
        pick("年级", 1);
        waitUntil(() -> !busy());
        assertEquals("二年级1班", text(records, R.id.tv_growup_record_list_grade));
        assertEquals("吴欣怡", text(row(list, 0), R.id.tv_item_grow_up_record_name));
        assertEquals("92(优秀)", text(row(list, 0), R.id.tv_item_grow_up_record_score));
    }

    /** A grade without classes in the login is left out of the labels and of the keys alike. */
    @Test
    public void gradeWithoutClassesIsSkipped() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        // Clearing the rooms stored under key "1" in the saved login before the screen opens
        // leaves that grade with no classes, so the screen opens on the next grade's class, as the
        // checks below show.
        AppContext.getInstance().getLoginInfoFromDb().getRooms().get("1").clear();
        GrowUpRecordActivity records = openFromHome(main, GROWTH_RECORDS);
        EasyRecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);

        assertEquals("二年级1班", text(records, R.id.tv_growup_record_list_grade));
        assertEquals("吴欣怡", text(row(list, 0), R.id.tv_item_grow_up_record_name));
    }
}
