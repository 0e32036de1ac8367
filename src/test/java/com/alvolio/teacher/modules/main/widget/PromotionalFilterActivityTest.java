/*
 * Drives the art tab's activity filter end to end. It opens the filter screen from the main
 * screen, picks item 1 in each of the type, label and state grids, runs the search and checks the
 * single not-started result, then cancels that result's publication from its detail screen. The
 * filter screen stays open behind the results and is reused afterwards, so its earlier picks still
 * hold when only the stage is changed for a second search.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.alvolio.teacher.R;
import com.lanlelix.adapter.RecyclerArrayAdapter;

import org.junit.Test;

public class PromotionalFilterActivityTest extends ArtActivityJobs {

    @Test
    public void activitiesAreFilteredByTypeLabelStateAndStage() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        artTab(main);
        main.findViewById(R.id.img_choose_date).performClick();
        PromotionalFilterActivity filter = next(main);
        // The stage row starts hidden; the check after the three taps shows it appears once type,
        // label and state all have a choice.
        assertEquals(View.GONE, filter.findViewById(R.id.ll_stage).getVisibility());
        tapItem((GridView) filter.findViewById(R.id.gv_activity_type), 1);
        tapItem((GridView) filter.findViewById(R.id.gv_activity_label), 1);
        tapItem((GridView) filter.findViewById(R.id.gv_activity_state), 1);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.ll_stage).getVisibility());

        filter.findViewById(R.id.tv_activity_filter).performClick();
        PromotionalFilterResultActivity notStarted = next(filter);
        View screen = notStarted.findViewById(android.R.id.content);
        RecyclerArrayAdapter<?> found = adapter(screen);
        waitUntil(() -> found.getCount() > 0);
        // The count turns non-zero as soon as rows begin to arrive; the short pause lets any
        // further updates land before the exact count is asserted.
        after(100);
        assertEquals(1, found.getCount());
        assertEquals("一年级创意绘画展", text(row(screen, 0), R.id.tv_title));
        assertEquals("未开始", text(row(screen, 0), R.id.tv_status));

        finishCalls();                                      // the next page, asked for by reading the rows
        row(screen, 0).performClick();
        waitUntil(() -> shadowOf(notStarted).peekNextStartedActivity() != null);
        ArtActivityDetailActivity detail = next(notStarted);
        assertEquals("取消发布", text(detail.findViewById(android.R.id.content), R.id.tv_pub));
        detail.findViewById(R.id.tv_pub).performClick();
        waitUntil(() -> "取消成功".equals(toast(detail)));
        // The results list itself shows the new state after the cancel done on the detail screen,
        // without being reopened.
        assertEquals("未发布", text(row(screen, 0), R.id.tv_status));

        // Back on the same filter screen, only the stage changes, to item 2; the three earlier
        // picks stay as they were.
        tapItem((GridView) filter.findViewById(R.id.gv_activity_stage), 2);
        filter.findViewById(R.id.tv_activity_filter).performClick();
        PromotionalFilterResultActivity ended = next(filter);
        View endedScreen = ended.findViewById(android.R.id.content);
        RecyclerArrayAdapter<?> endedRows = adapter(endedScreen);
        waitUntil(() -> endedRows.getCount() > 0);
        after(100);
        assertEquals(3, endedRows.getCount());
        // Each ended row still carries the type and tag picked before, so the earlier choices are
        // sent along with the new stage.
        for (int i = 0; i < 3; i++) {
            View row = row(endedScreen, i);
            assertEquals("已结束", text(row, R.id.tv_status));
            assertEquals("美术", text(row, R.id.tv_activity_stype));
            assertEquals("班级活动", text(row, R.id.tv_tag));
        }
    }
}
