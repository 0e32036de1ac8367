/*
 * Checks the arts activity tab of the main screen for the author teacher: the first page's rows
 * with status, tag, subject, address, date and cover, the loading of a second page, and pull to
 * refresh.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.fragment.ArtActFragment;
import com.lanlelix.adapter.RecyclerArrayAdapter;

import org.junit.Test;

public class ArtActListTest extends ArtActivityJobs {

    @Test
    public void activitiesComePageByPageWithEachRowsStateAndRefresh() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        ArtActFragment tab = artTab(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_creat_activity).getVisibility());
        final RecyclerArrayAdapter<?> adapter = adapter(tab.getView());
        assertEquals(10, adapter.getCount());

        View own = row(tab.getView(), 0);
        assertEquals("班级手工剪纸活动", text(own, R.id.tv_title));
        assertEquals("未发布", text(own, R.id.tv_status));
        assertEquals("班级活动", text(own, R.id.tv_tag));
        assertEquals("美术", text(own, R.id.tv_activity_stype));
        assertEquals("地址：一年级2班教室", text(own, R.id.tv_activity_address));
        // day multiplies the seconds by 1000 and formats the result as yyyy-MM-dd HH:mm in the
        // default time zone, so the expected text follows the test machine's zone.
        assertEquals("活动日期：" + day(1926806400L), text(own, R.id.tv_activity_time));
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_activity_img).getVisibility());
        View next = row(tab.getView(), 1);
        assertEquals("未开始", text(next, R.id.tv_status));
        assertEquals(View.GONE, next.findViewById(R.id.iv_activity_img).getVisibility());
        View school = row(tab.getView(), 2);
        assertEquals("进行中", text(school, R.id.tv_status));
        assertEquals("学校活动", text(school, R.id.tv_tag));
        assertEquals("音乐", text(school, R.id.tv_activity_stype));
        assertEquals("已结束", text(row(tab.getView(), 3), R.id.tv_status));

        // Scrolling to the last adapter position asks for the next page; the data count goes from
        // 10 to 12, so the second page brings two rows.
        row(tab.getView(), adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getCount() == 12);
        assertEquals(12, adapter.getCount());
        assertEquals("春季班级合唱排练", text(row(tab.getView(), 11), R.id.tv_title));

        // The test scrolls back to the top before it refreshes; afterwards the count is 10 again,
        // so a refresh replaces the list with page one instead of adding to it.
        row(tab.getView(), 0);
        tab.onRefresh();
        waitUntil(() -> adapter.getCount() == 10);
        assertEquals(10, adapter.getCount());
    }
}
