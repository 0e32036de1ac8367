/*
 * Drives the arts activity detail screen that opens from the tab's first row. The author publishes
 * the activity, withdraws it and deletes it, and in the other test opens the cover full screen and
 * edits the title. Each change is checked both on the detail and on the tab's list behind it. The
 * tab row is read again after each step, so the list is expected to follow the detail without a
 * manual refresh.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.fragment.ArtActFragment;
import com.lanlelix.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ArtActivityDetailActivityTest extends ArtActivityJobs {

    @Test
    public void theAuthorPublishesUnpublishesAndDeletesAnActivity() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        ArtActFragment tab = artTab(main);
        ArtActivityDetailActivity detail = openDetail(main, tab, 0);
        assertEquals("班级手工剪纸活动", text(detail.findViewById(android.R.id.content), R.id.tv_title));
        assertEquals("美术", text(detail.findViewById(android.R.id.content), R.id.tv_stype));
        assertEquals("学习传统剪纸，完成一幅窗花。", ((android.widget.TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // While the activity is unpublished, its author sees the delete button and the publish
        // button reads 发布.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_del).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail).getVisibility());
        assertEquals("发布", text(detail.findViewById(android.R.id.content), R.id.tv_pub));

        // The same button toggles: the first tap publishes and the second withdraws, and delete is
        // offered only while the activity is unpublished.
        detail.findViewById(R.id.tv_pub).performClick();
        waitUntil(() -> "发布成功".equals(toast(detail)));
        assertEquals("取消发布", text(detail.findViewById(android.R.id.content), R.id.tv_pub));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_del).getVisibility());
        assertEquals("未开始", text(row(tab.getView(), 0), R.id.tv_status));

        detail.findViewById(R.id.tv_pub).performClick();
        waitUntil(() -> "取消成功".equals(toast(detail)));
        assertEquals("发布", text(detail.findViewById(android.R.id.content), R.id.tv_pub));
        assertEquals("未发布", text(row(tab.getView(), 0), R.id.tv_status));

        detail.findViewById(R.id.tv_del).performClick();
        assertTrue(dialogSays("是否删除当前活动?"));
        // Delete asks first; confirming in the latest dialog finishes the detail, the list drops
        // to 9 rows, and the former second row moves to the top.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", toast(detail));
        RecyclerArrayAdapter<?> adapter = adapter(tab.getView());
        assertEquals(9, adapter.getCount());
        assertEquals("一年级创意绘画展", text(row(tab.getView(), 0), R.id.tv_title));
    }

    @Test
    public void theCoverOpensFullScreenAndAnEditShowsOnTheDetail() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        ArtActFragment tab = artTab(main);
        ArtActivityDetailActivity detail = openDetail(main, tab, 0);
        detail.findViewById(R.id.iv_activity_img).performClick();
        Activity browser = next(detail);
        assertTrue(has(browser.getWindow().getDecorView(), "1/1"));

        detail.findViewById(R.id.tv_promotional_edit).performClick();
        PromotionalActivity form = next(detail);
        assertEquals("班级手工剪纸活动", text(form.findViewById(android.R.id.content), R.id.tv_pro_title_show));
        // The wait lets the form's image list lay out, because getChildAt(0) returns null until
        // then.
        after(100);
        ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.image).performClick();
        Activity editBrowser = next(form);
        assertTrue(has(editBrowser.getWindow().getDecorView(), "1/1"));

        // type opens the title row's edit screen, clears the field, fills it and taps done.
        type(form, R.id.rl_pro_title, "班级剪纸窗花展");
        form.findViewById(R.id.tv_promotional_sure).performClick();
        waitUntil(form::isFinishing);
        waitUntil(() -> text(detail.findViewById(android.R.id.content), R.id.tv_title).equals("班级剪纸窗花展"));
        assertEquals("班级剪纸窗花展", text(detail.findViewById(android.R.id.content), R.id.tv_title));
        assertEquals("一年级2班教室", text(detail.findViewById(android.R.id.content), R.id.tv_address));
        // The tab's row gets its own wait, separate from the detail's. The address assert shows
        // that editing the title leaves the other fields unchanged.
        after(600);
        waitUntil(() -> text(row(tab.getView(), 0), R.id.tv_title).equals("班级剪纸窗花展"));
        assertEquals("班级剪纸窗花展", text(row(tab.getView(), 0), R.id.tv_title));
    }
}
