package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

public class StudentGrowUpDetailActivityTest extends GrowthTestBase {

    @Test
    public void timelineIsKeptInTheLocalDatabaseAndLoadedFurtherFromIt() throws Exception {
        GrowUpRecordActivity records = growthRecords(loginAs("teacher01", "123456"));
        StudentGrowUpDetailActivity detail = timeline(records, 0);
        EasyRecyclerView list = detail.findViewById(R.id.recyclerView);

        assertEquals(20, rows(list));
        assertEquals("课堂表现-认真听讲", text(row(list, 0), R.id.tv_tag));
        assertEquals("认真听讲，完成课堂笔记", text(row(list, 0), R.id.tv_content));
        assertEquals("出勤记录", text(row(list, 1), R.id.tv_tag));
        assertEquals("已出勤", text(row(list, 1), R.id.text_state));
        assertEquals("考勤老师：王芳", text(row(list, 1), R.id.text_chuqin_teacher));
        assertEquals("进行了复习练习，题量8题", text(row(list, 2), R.id.practice_name));

        loadMore(list);
        assertEquals(24, rows(list));
        assertEquals("课堂表现-积极发言", text(row(list, 22), R.id.tv_tag));
        assertEquals("2025-09-09", text(row(list, 23), R.id.text_chuqin_time).substring(5));

        // Second visit: the server sends only what changed since the saved sync time (nothing),
        // the rows come from the local database.
        detail.finish();
        StudentGrowUpDetailActivity again = timeline(records, 0);
        assertEquals(20, rows(again.findViewById(R.id.recyclerView)));
    }
}
