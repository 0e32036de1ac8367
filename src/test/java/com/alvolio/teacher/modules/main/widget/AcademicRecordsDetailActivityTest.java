/*
 * Walks from the primary-school overview for one school year to the class score list and then to
 * one student's score breakdown, and checks what the breakdown shows. Each test taps the
 * overview's first row, waits for the class list to reach three rows, taps the first student and
 * takes the breakdown screen through a Parcel round trip before reading its labels.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

public class AcademicRecordsDetailActivityTest extends GrowthTestBase {

    /** The breakdown's extras cross the Parcel between screens (the bean's details are Serializable). */
    @Test
    public void studentRowOpensTheScoreBreakdown() throws Exception {
        TrackRecordActivity track = primaryOverview(2025);
        row(track.findViewById(R.id.recyclerView), 0).performClick();
        ClassTrackRecordActivity scores = nextScreen(track);
        EasyRecyclerView list = scores.findViewById(R.id.recyclerView);
        // The class list fills after the screen opens, so the test waits for its rows instead of
        // reading them at once.
        waitUntil(() -> rows(list) == 3);
        row(list, 0).performClick();
        AcademicRecordsDetailActivity detail = nextThroughParcel(scores);

        assertEquals("2025-2026学年", text(detail, R.id.tv_acade_record_seme));
        assertEquals("92分/100分", text(detail, R.id.tv_acade_record_total));
        View music = row(detail.findViewById(R.id.recyclerView), 0);
        assertEquals("音乐", text(music, R.id.tv_fa_name));
        assertEquals("46分", text(music, R.id.text_my_score));
        assertEquals("/50分", text(music, R.id.text_sum_socre));
        LinearLayout children = music.findViewById(R.id.ll_root);
        // The music row's last two sub-items give 28 of 30 and 18 of 20, which add up to the row's
        // 46 of 50.
        assertEquals("28分/30分", text(children.getChildAt(children.getChildCount() - 2), R.id.tv_score));
        assertEquals("18分/20分", text(children.getChildAt(children.getChildCount() - 1), R.id.tv_score));
    }

    /** The breakdown names the school year that was asked for, not the wheel's default one. */
    @Test
    public void breakdownShowsTheSchoolYearChosenOnTheOverview() throws Exception {
        TrackRecordActivity track = primaryOverview(2024);
        EasyRecyclerView table = track.findViewById(R.id.recyclerView);
        // The 2024 overview holds a single class row, so row 0 is the only one that can be tapped.
        assertEquals(1, rows(table));
        row(table, 0).performClick();
        ClassTrackRecordActivity scores = nextScreen(track);
        EasyRecyclerView list = scores.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        row(list, 0).performClick();
        AcademicRecordsDetailActivity detail = nextThroughParcel(scores);

        assertEquals("2024-2025学年", text(detail, R.id.tv_acade_record_seme));
        assertEquals("84分/100分", text(detail, R.id.tv_acade_record_total));
    }
}
