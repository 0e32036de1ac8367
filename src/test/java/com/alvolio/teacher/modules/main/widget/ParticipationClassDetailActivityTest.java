/*
 * Follows an art activity from its detail screen down to one student's uploads. It covers the list
 * of participating classes and their counts, the grade and class filter, the class's student grid,
 * and that student's photo and video records. Helpers from ArtActivityJobs open the activity tab
 * and detail, fetch adapters and rows, and tap grid items. Each screen is built from the intent
 * the previous one started, so the steps must run in this order. Short after(100) pauses follow
 * list loads so rows are bound before they are read.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.fragment.ArtActFragment;
import com.lanlelix.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ParticipationClassDetailActivityTest extends ArtActivityJobs {

    @Test
    public void classesStudentsAndAStudentsPhotosAndVideoOfAnActivity() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        ArtActFragment tab = artTab(main);
        // Position 2 of the activity tab is the contest checked below; its detail screen has the
        // publish button gone.
        ArtActivityDetailActivity detail = openDetail(main, tab, 2);
        assertEquals("校园合唱比赛", text(detail.findViewById(android.R.id.content), R.id.tv_title));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pub).getVisibility());
        detail.findViewById(R.id.tv_detail).performClick();
        ParticipationClassDetailActivity classes = next(detail);
        View screen = classes.findViewById(android.R.id.content);
        RecyclerArrayAdapter<?> rows = adapter(screen);
        waitUntil(() -> rows.getCount() > 0);
        after(100);
        // Six participating classes; the first has 3 students, of whom 2 took part and 1 did not.
        assertEquals(6, rows.getCount());
        View first = row(screen, 0);
        assertEquals("一年级1班", text(first, R.id.tv_item_atten_class));
        assertEquals("班级人数: 3", text(first, R.id.tv_item_atten_total));
        assertEquals("参与人数: 2", text(first, R.id.tv_item_atten_atten));
        assertEquals("未参与人数: 1", text(first, R.id.tv_item_atten_unatten));

        classes.findViewById(R.id.tv_choose).performClick();
        // Filtering to grade index 1, class index 0 leaves one class row; the refresh below
        // restores all six.
        pick(classes.attenConditionSelect, "年级", 1, "班级", 0);
        waitUntil(() -> rows.getCount() == 1);
        after(100);
        assertEquals("二年级1班", text(row(screen, 0), R.id.tv_item_atten_class));
        assertEquals("参与人数: 1", text(row(screen, 0), R.id.tv_item_atten_atten));
        classes.onRefresh();
        waitUntil(() -> rows.getCount() == 6);
        after(100);

        row(screen, 0).performClick();
        ParticipationStudentDetailActivity students = next(classes);
        assertEquals("一年级1班", ((android.widget.TextView) students.findViewById(R.id.tv_atten_detail_class)).getText().toString());
        GridView grid = (GridView) students.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // The third student's name appears in the view the grid adapter builds for position 2.
        assertTrue(has(grid.getAdapter().getView(2, null, grid), "陈浩然"));
        // Drains every intent started while the screen opened, so the checks below see only what
        // the taps start.
        while (shadowOf(students).getNextStartedActivity() != null) {
            // what the screen asked for on opening (permissions) is not what is checked here
        }
        tapItem(grid, 2);
        // Tapping position 2 starts no screen, while position 0 opens that student's uploads.
        assertNull(shadowOf(students).peekNextStartedActivity());
        tapItem(grid, 0);
        FriendsGrowUpActivity uploads = next(students);
        assertEquals("张小明", ((android.widget.TextView) uploads.findViewById(R.id.toolbar_title)).getText().toString());
        View uploadsScreen = uploads.findViewById(android.R.id.content);
        RecyclerArrayAdapter<?> records = adapter(uploadsScreen);
        waitUntil(() -> records.getCount() > 0);
        after(100);
        // Two records: a photo record followed by a video record.
        assertEquals(2, records.getCount());
        View photos = row(uploadsScreen, 0);
        assertEquals("比赛当天的合影", text(photos, R.id.content));
        assertEquals("校园合唱比赛", text(photos, R.id.tv_type));
        ViewGroup multi = (ViewGroup) photos.findViewById(R.id.multiImageView);
        assertEquals(View.VISIBLE, multi.getVisibility());
        // first finds the first clickable image in the multi-image view; the browser shows 1/2 for
        // the first of two photos.
        first(multi).performClick();
        Activity browser = next(uploads);
        assertTrue(has(browser.getWindow().getDecorView(), "1/2"));

        View video = row(uploadsScreen, 1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.fl_video).getVisibility());
        // Permissions are granted before the video tap, whose started intent is then read directly
        // instead of being built as a screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video.findViewById(R.id.image_video).performClick();
        Intent play = shadowOf(uploads).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // Only the path ends of the video and cover extras are checked, not the host.
        assertTrue(play.getStringExtra("video_url").endsWith("/files/act1-s10101.mp4"));
        assertTrue(play.getStringExtra("image_url").endsWith("/files/act1-s10101-cover.jpg"));
    }

    /** The first clickable image inside the view. */
    private static View first(View v) {
        // Depth-first search in child order: the first ImageView with a click listener met is
        // returned.
        if (v instanceof android.widget.ImageView && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the subtree holds no clickable image; the caller here performs a click on the
        // result without a null check.
        return null;
    }
}
