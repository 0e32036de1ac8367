/*
 * Checks the student growth timeline and its local database cache. The first test reads a first
 * page of 20 mixed rows, loads four more, then reopens the timeline and expects the first page
 * again. The second test writes a record into the archive database beforehand and expects the
 * timeline's sync to leave it out. Both tests reach the timeline through the growth records
 * screen, for student 0.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import com.alvolio.teacher.common.db.DBUtil;
import com.alvolio.teacher.modules.main.bean.StudentGrowUpBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StudentGrowUpDetailActivityTest extends GrowthTestBase {

    @Test
    public void timelineIsKeptInTheLocalDatabaseAndLoadedFurtherFromIt() throws Exception {
        GrowUpRecordActivity records = growthRecords(loginAs("teacher01", "123456"));
        StudentGrowUpDetailActivity detail = timeline(records, 0);
        EasyRecyclerView list = detail.findViewById(R.id.recyclerView);

        // A first page holds 20 rows; loading more brings the list to 24.
        assertEquals(20, rows(list));
        assertEquals("课堂表现-认真听讲", text(row(list, 0), R.id.tv_tag));
        assertEquals("认真听讲，完成课堂笔记", text(row(list, 0), R.id.tv_content));
        assertEquals("出勤记录", text(row(list, 1), R.id.tv_tag));
        // The attendance row shows its state and teacher in its own views, unlike the tag and
        // content row above it.
        assertEquals("已出勤", text(row(list, 1), R.id.text_state));
        assertEquals("考勤老师：王芳", text(row(list, 1), R.id.text_chuqin_teacher));
        assertEquals("进行了复习练习，题量8题", text(row(list, 2), R.id.practice_name));

        loadMore(list);
        assertEquals(24, rows(list));
        assertEquals("课堂表现-积极发言", text(row(list, 22), R.id.tv_tag));
        // Only the text after the shown time's first five characters is compared.
        assertEquals("2025-09-09", text(row(list, 23), R.id.text_chuqin_time).substring(5));

        // Second visit: the server sends only what changed since the saved sync time (nothing),
        // the rows come from the local database.
        detail.finish();
        StudentGrowUpDetailActivity again = timeline(records, 0);
        // Reopening shows 20 rows, the first page again, not the 24 reached before.
        assertEquals(20, rows(again.findViewById(R.id.recyclerView)));
    }

    /** A record cached by an earlier sync and deleted on the server since then leaves the cache. */
    @Test
    public void recordDeletedOnTheServerLeavesTheLocalDatabase() throws Exception {
        GrowUpRecordActivity records = growthRecords(loginAs("teacher01", "123456"));
        StudentGrowUpBean cached = new StudentGrowUpBean();
        cached.id = "1001_10101_1_1005";
        cached.uid = "1001_10101_2025_2026";
        cached.record_id = "1005";
        cached.rt_type = 1;
        cached.stype = "2";
        cached.tag_name = "作品展示-手工";
        cached.contents = "剪纸作品";
        // create_time holds Unix seconds, the timestamp's milliseconds divided by 1000; time keeps
        // the same number as a long.
        cached.create_time = String.valueOf(java.sql.Timestamp.valueOf("2025-09-20 11:00:00").getTime() / 1000);
        cached.time = Long.parseLong(cached.create_time);
        // Saved before the timeline opens, so the record is already in the cache when the sync
        // runs.
        DBUtil.initArchiversDb(RuntimeEnvironment.getApplication()).saveOrUpdate(cached);

        EasyRecyclerView list = timeline(records, 0).findViewById(R.id.recyclerView);
        loadMore(list);
        assertEquals(24, rows(list));
        // Still 24 rows, the same as the first test, and none of them shows the seeded content.
        for (int i = 0; i < 24; i++) {
            assertEquals(false, "剪纸作品".equals(text(row(list, i), R.id.tv_content)));
        }
    }
}
