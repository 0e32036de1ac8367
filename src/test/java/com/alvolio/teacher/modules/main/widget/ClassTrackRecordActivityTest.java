/*
 * Checks the class score screen reached from the first grade row of the 2025 primary overview. It
 * verifies that the first class lists three students' totals, with the third marked as having no
 * data. It then switches to the second class through the picker and checks that class's totals.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

public class ClassTrackRecordActivityTest extends GrowthTestBase {

    @Test
    public void gradeRowListsEachStudentsTotalByClass() throws Exception {
        TrackRecordActivity track = primaryOverview(2025);
        row(track.findViewById(R.id.recyclerView), 0).performClick();
        ClassTrackRecordActivity scores = nextScreen(track);
        EasyRecyclerView list = scores.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);

        assertEquals("2025-2026学年", text(scores, R.id.tv_grade_record_list_seme));
        assertEquals("一年级1班", text(scores, R.id.tv_grade_record_list_grade));
        assertEquals("张小明", text(row(list, 0), R.id.tv_item_class_track_record_name));
        assertEquals("92", text(row(list, 0), R.id.tv_item_class_track_record_stu_score));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_item_class_track_record_nodata).getVisibility());

        scores.findViewById(R.id.rl_grade_record_list_grade).performClick();
        // Picks index 1 of the wheel titled 班级, the second class.
        pick("班级", 1);
        // The wait checks the first name rather than a row count, so it passes only once the
        // second class's rows have replaced the first's.
        waitUntil(() -> !busy() && "杨子涵".equals(text(row(list, 0), R.id.tv_item_class_track_record_name)));
        assertEquals("一年级2班", text(scores, R.id.tv_grade_record_list_grade));
        assertEquals("57", text(row(list, 0), R.id.tv_item_class_track_record_stu_score));
        assertEquals("86", text(row(list, 1), R.id.tv_item_class_track_record_stu_score));
    }
}
