/*
 * Opens the academic records screen from home, checks its default stage label, then picks school
 * year 2025 and stage 0 through two picker dialogs. Once the table fills with three grade rows, it
 * checks the four score-band percentages, the figures in the second grade's row and the toast
 * shown when a grade with no binding is tapped.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

public class TrackRecordActivityTest extends GrowthTestBase {

    @Test
    public void primaryStageOverviewShowsTheBandsAndOneRowPerGrade() throws Exception {
        TrackRecordActivity track = openFromHome(loginAs("teacher01", "123456"), ACADEMIC_RECORDS);
        EasyRecyclerView table = track.findViewById(R.id.recyclerView);
        // The first load must finish before the default stage label is read.
        waitUntil(() -> !busy());
        assertEquals("初中", text(track, R.id.tv_track_record_choose_stage));

        track.findViewById(R.id.rl_track_record_choose_seme).performClick();
        pick("学年", yearIndex(2025));
        waitUntil(() -> !busy());
        track.findViewById(R.id.rl_track_record_choose_stage).performClick();
        pick("阶段", 0);
        // Each pick reloads the table; three rows mark the end of the second load.
        waitUntil(() -> rows(table) == 3);
        // the window's own layout pass gives the table (wrap_content in a ScrollView) all its rows
        assertTrue(table.getRecyclerView().getChildCount() == 3 && table.getRecyclerView().getHeight() > 0);

        assertEquals("2025-2026学年", text(track, R.id.tv_track_record_choose_seme));
        assertEquals("不及格", text(track, R.id.tv_flunk_title));
        // The four bands add up to 100%: 20 + 10 + 40 + 30.
        assertEquals("20%", text(track, R.id.tv_flunk_percent));
        assertEquals("10%", text(track, R.id.tv_medium_percent));
        assertEquals("40%", text(track, R.id.tv_well_percent));
        assertEquals("30%", text(track, R.id.tv_excellent_percent));
        View grade2 = row(table, 1);
        assertEquals("二年级", text(grade2, R.id.tv_item_track_record_grade));
        assertEquals("3", text(grade2, R.id.tv_item_track_record_num));
        assertEquals("79.0", text(grade2, R.id.tv_item_track_record_aver));
        assertEquals("7.0", text(grade2, R.id.tv_item_track_record_last_aver));
        assertEquals("92", text(grade2, R.id.tv_item_track_record_top));
        assertEquals("70", text(grade2, R.id.tv_item_track_record_down));

        // Tapping the third grade opens nothing and only shows a toast.
        row(table, 2).performClick();
        assertEquals("暂未绑定该年级", toast(track));
    }
}
