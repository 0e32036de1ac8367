/*
 * Checks how media in a student's growth timeline open. A photo tap starts the image browser at
 * the tapped picture. A video tap starts the player screen with cover and video urls as extras and
 * downloads the video file. Both tests reach the first student's timeline of the 2025-2026 list
 * through growthRecords and timeline from GrowthTestBase.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;

import org.junit.Test;

public class GrowthRecordMediaTest extends GrowthTestBase {

    @Test
    public void recordPhotosOpenInTheBrowserAtTheTappedOne() throws Exception {
        StudentGrowUpDetailActivity detail = timeline(growthRecords(loginAs("teacher01", "123456")), 0);
        View photos = row(detail.findViewById(R.id.recyclerView), 0).findViewById(R.id.multiImageView);
        ((ViewGroup) ((ViewGroup) photos).getChildAt(0)).getChildAt(1).performClick();
        // nextScreen passes over started intents without a component before building the browser
        // from the one the tap started.
        MNImageBrowserActivity browser = nextScreen(detail);

        // The browser's views are reached by position: its pager is the root's first child and its
        // page counter the root's last child.
        ViewGroup root = (ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pages = (ViewPager) root.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Tapping the second of three photos opens page index 1, which the counter shows one-based
        // as 2/3.
        assertEquals("2/3", ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
    }

    /** The video screen's cover is the record's first image (its url gets the size suffix). */
    @Test
    public void recordVideoOpensWithItsFirstImageAsCover() throws Exception {
        StudentGrowUpDetailActivity detail = timeline(growthRecords(loginAs("teacher01", "123456")), 0);
        EasyRecyclerView list = detail.findViewById(R.id.recyclerView);
        // Row 15 of the timeline is the video record; the tag check fails first if the row order
        // changes.
        View video = row(list, 15);
        assertEquals("才艺展示-独唱", text(video, R.id.tv_tag));
        video.findViewById(R.id.image_video).performClick();
        VideoActivity player = nextScreen(detail);

        // The expected urls are built from the stub server's port, so they match whatever port it
        // listens on.
        String host = "http://127.0.0.1:" + stubserver.StubServer.PORT;
        assertEquals(host + "/files/g1002.jpg", player.getIntent().getStringExtra("image_url"));
        assertEquals(host + "/files/g1002.mp4", player.getIntent().getStringExtra("video_url"));
        java.io.File downloaded = new java.io.File(com.alvolio.teacher.common.constants.G.APP_VIDEO + "g1002.mp4");
        // The player saves the video under its file name in the app's video folder; waitUntil
        // polls until that file exists.
        waitUntil(downloaded::isFile);
        assertTrue(downloaded.isFile());
    }
}
