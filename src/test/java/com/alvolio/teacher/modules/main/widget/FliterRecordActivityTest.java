/*
 * Tests the growth-record filter screen opened from the first student's timeline. It covers
 * filtering archive records by label and by subject, label choices after switching record types,
 * and record type combined with a date range. filterOfFirstStudent opens the screen and results
 * taps the filter button and waits for rows. The filter screen stays open, so its choices carry
 * over between result screens within a test.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;

import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

public class FliterRecordActivityTest extends GrowthTestBase {

    private FliterRecordActivity filterOfFirstStudent() throws Exception {
        StudentGrowUpDetailActivity detail = timeline(growthRecords(loginAs("teacher01", "123456")), 0);
        detail.findViewById(R.id.tv_fliter).performClick();
        // The filter screen is taken only after the detail screen is no longer busy.
        waitUntil(() -> !busy());
        return nextScreen(detail);
    }

    private FliterGrowUpDetailActivity results(FliterRecordActivity filter) throws Exception {
        filter.findViewById(R.id.tv_grow_up_filter).performClick();
        FliterGrowUpDetailActivity found = nextScreen(filter);
        // The results screen is given time before the wait for at least one row.
        after(500);
        waitUntil(() -> rows(found.findViewById(R.id.recyclerView)) > 0);
        return found;
    }

    @Test
    public void archiveRecordsAreFilteredByLabelAndTag() throws Exception {
        FliterRecordActivity filter = filterOfFirstStudent();
        // The date range opens on the school year 2025-09-01 to 2026-08-31.
        assertEquals("2025-09-01", text(filter, R.id.tv_start_time));
        assertEquals("2026-08-31", text(filter, R.id.tv_end_time));
        tapCell(filter.findViewById(R.id.gv_choose_label), 1);

        EasyRecyclerView list = results(filter).findViewById(R.id.recyclerView);
        assertEquals(1, rows(list));
        assertEquals("课堂表现-认真听讲", text(row(list, 0), R.id.tv_tag));

        // Switching to painting keeps the chosen label, and the result changes to the painting
        // record.
        filter.findViewById(R.id.text_paint).performClick();
        list = results(filter).findViewById(R.id.recyclerView);
        assertEquals(1, rows(list));
        assertEquals("作品展示-绘画", text(row(list, 0), R.id.tv_tag));
        assertEquals("水彩画《秋天的树》", text(row(list, 0), R.id.tv_content));
    }

    /** Back on archive records after another type, the labels are music's, the subject shown. */
    @Test
    public void archiveLabelsFollowTheSubjectAfterAnotherRecordType() throws Exception {
        FliterRecordActivity filter = filterOfFirstStudent();
        filter.findViewById(R.id.text_paint).performClick();
        tapCell(filter.findViewById(R.id.gv_recode_type), 1);
        tapCell(filter.findViewById(R.id.gv_recode_type), 0);
        tapCell(filter.findViewById(R.id.gv_choose_label), 1);

        EasyRecyclerView list = results(filter).findViewById(R.id.recyclerView);
        assertEquals(1, rows(list));
        assertEquals("课堂表现-认真听讲", text(row(list, 0), R.id.tv_tag));
    }

    @Test
    public void recordTypeAndDateRangeNarrowTheTimeline() throws Exception {
        FliterRecordActivity filter = filterOfFirstStudent();
        tapCell(filter.findViewById(R.id.gv_recode_type), 1);
        filter.findViewById(R.id.rl_start_day).performClick();
        // Month index 1 with day index 0 moves the start date to 2025-10-01.
        turn("月", 1);
        pick("日", 0);
        assertEquals("2025-10-01", text(filter, R.id.tv_start_time));

        filter.findViewById(R.id.rl_end_day).performClick();
        turn("年", 0);
        turn("月", 0);
        pick("日", 0);
        // The chosen end date is rejected with a toast, and the previous end date stays.
        assertEquals("当前时间不合法", toast(filter));
        assertEquals("2026-08-31", text(filter, R.id.tv_end_time));

        EasyRecyclerView list = results(filter).findViewById(R.id.recyclerView);
        // music attendance (the subject the screen selects for this type) from 2025-10-01 on
        assertEquals(4, rows(list));
        // The last of the four rows is attendance dated 2025-10-14, within the range from
        // 2025-10-01.
        assertEquals("出勤记录", text(row(list, 3), R.id.tv_tag));
        assertEquals("上课时间：2025-10-14", text(row(list, 3), R.id.text_chuqin_time));
    }
}
