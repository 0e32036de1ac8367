/*
 * Covers the message screens opened from the home grid. The information list shows a system-notice
 * row on top and loads pages as you scroll; its detail page loads a served html file. The
 * system-message list supports deleting one item and clearing all. Rows are fetched by scrolling
 * the RecyclerView to a position and polling until its view holder exists; reaching the footer
 * position this way also pulls in the next page. Read and delete state is checked again by
 * reopening the list after a fresh login.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MessagesTest extends JobTestBase {

    /**
     * Base of the served urls, matched against the url the detail WebView last loaded.
     */
    private static final String HOST = "http://127.0.0.1:18765";

    private static RecyclerArrayAdapter<?> adapter(android.app.Activity screen) {
        return (RecyclerArrayAdapter<?>) ((EasyRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView().getAdapter();
    }

    /** The row view at position, bound as the list shows it. */
    private static View row(android.app.Activity screen, int position) throws Exception {
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
        // Scrolling is what binds the row; a position one past the last data row reaches the
        // load-more footer.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static InformationMessageActivity openMessages(String account, String password) throws Exception {
        MainActivity main = loginAs(account, password);
        ((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, 7, 7);
        // Home-grid position 7, clicked on the line above without a child view, opens the
        // information list.
        InformationMessageActivity messages = next(main);
        waitUntil(() -> adapter(messages).getCount() > 0);
        return messages;
    }

    @Test
    public void informationMessagesComePageByPageUnderTheSystemNoticeRow() throws Exception {
        InformationMessageActivity messages = openMessages("teacher01", "123456");
        // Eleven rows: the system-notice row plus a first page of ten messages, which the last
        // test confirms by leaving ten once the notices are gone.
        assertEquals(11, adapter(messages).getCount());
        View notice = row(messages, 0);
        assertEquals("系统通知", text(notice, R.id.tv_infor_mes_title));
        // The red dot on the notice row marks unread system notices.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.rv_red).getVisibility());
        View newest = row(messages, 1);
        assertEquals("暑期艺术夏令营报名", text(newest, R.id.tv_infor_mes_title));
        assertEquals("阅读：123", text(newest, R.id.tv_infor_mes_readed));

        // Bringing position 11, the footer, into view loads the second page of two messages.
        row(messages, 11);
        waitUntil(() -> adapter(messages).getCount() == 13);
        assertEquals(13, adapter(messages).getCount());
        // Refreshing drops the list back to its first page of eleven rows.
        messages.onRefresh();
        waitUntil(() -> adapter(messages).getCount() == 11);
        assertEquals(11, adapter(messages).getCount());
        row(messages, 11);
        waitUntil(() -> adapter(messages).getCount() == 13);

        // Row 12, the last message of the second page, opens a detail page that loads the served
        // html file.
        row(messages, 12).performClick();
        InformationDetailActivity detail = next(messages);
        assertEquals(HOST + "/files/message.html", shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl());

        row(messages, 0).performClick();
        // Tapping the notice row hides its dot at once, and the dot stays hidden after logging in
        // again and reopening the list.
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.rv_red).getVisibility());
        SystemMessageActivity system = next(messages);
        InformationMessageActivity again = openMessages("teacher01", "123456");
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.rv_red).getVisibility());
    }

    @Test
    public void systemMessagesOpenDeleteOneAndClearAllOnTheServer() throws Exception {
        InformationMessageActivity messages = openMessages("teacher01", "123456");
        row(messages, 0).performClick();
        SystemMessageActivity system = next(messages);
        // The system list holds three messages, newest first.
        waitUntil(() -> adapter(system).getCount() == 3);
        assertEquals(3, adapter(system).getCount());
        View first = row(system, 0);
        assertEquals("班级数据同步完成", text(first, R.id.tv_infor_mes_title));
        assertEquals("阅读：11", text(first, R.id.tv_infor_mes_readed));

        first.findViewById(R.id.ll_sys_message).performClick();
        InformationDetailActivity detail = next(system);
        assertEquals("系统通知", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(HOST + "/files/message.html", shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl());

        // Deleting the first system message leaves two, with the next one moved to the top.
        first.findViewById(R.id.btnDelete).performClick();
        waitUntil(() -> adapter(system).getCount() == 2);
        assertEquals("新学期功能更新说明", text(row(system, 0), R.id.tv_infor_mes_title));

        // Clear-all asks for confirmation in a dialog before emptying the list.
        system.findViewById(R.id.tv_del).performClick();
        assertEquals("是否清除所有消息?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> adapter(system).getCount() == 0);
        assertEquals(0, adapter(system).getCount());

        InformationMessageActivity again = openMessages("teacher01", "123456");
        // With no system messages left, the reopened list has no notice row: only the ten messages
        // remain, with the newest first.
        assertEquals(10, adapter(again).getCount());
        assertEquals("暑期艺术夏令营报名", text(row(again, 0), R.id.tv_infor_mes_title));
    }
}
