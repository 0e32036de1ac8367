/*
 * Walks the form for creating an art activity. Saving checks the required fields in order, the
 * date pickers reject invalid times, and a class selection screen chooses participants. A cover
 * picture can come from the album or the camera and is uploaded, and an uploaded cover opens full
 * screen. The form is opened with the activity tab's create button, and pick from ArtActivityJobs
 * sets a picker's wheels by title before confirming. A completed save finishes the form, and the
 * new activity is expected at the top of the tab's reloaded list.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.fragment.ArtActFragment;
import com.lanlelix.adapter.RecyclerArrayAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import org.junit.Test;

public class PromotionalActivityTest extends ArtActivityJobs {

    /**
     * Suffix of the toast naming the first unset field; each save reports only one field, in the
     * order the test fills them.
     */
    private static final String UNSET = "信息未设置，请先设置信息";

    @Test
    public void aNewActivityWithItsCoverIsSavedAndTopsTheList() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        ArtActFragment tab = artTab(main);
        main.findViewById(R.id.img_creat_activity).performClick();
        PromotionalActivity form = next(main);
        // The school field is shown but cannot be edited.
        assertFalse(form.findViewById(R.id.text_school).isEnabled());

        form.findViewById(R.id.tv_promotional_sure).performClick();
        // An empty form names the title first; once title, content, unit and address are typed,
        // the start date is the next field reported.
        assertEquals("主题" + UNSET, toast(form));
        type(form, R.id.rl_pro_title, "六一合唱展演");
        type(form, R.id.rl_pro_content, "各班准备一首合唱曲目");
        type(form, R.id.rl_pro_unit, "王芳");
        type(form, R.id.rl_pro_ads, "学校礼堂");
        form.findViewById(R.id.tv_promotional_sure).performClick();
        assertEquals("开始日期" + UNSET, toast(form));

        form.findViewById(R.id.rl_pro_recordend).performClick();
        // The record-end date cannot be picked before a start date; a dialog says so instead of
        // opening the picker.
        assertTrue(dialogSays("请先选择开始日期"));
        form.findViewById(R.id.rl_pro_start).performClick();
        pick(form.promotionalDateSelect, "年", 0, "月", 0, "日", 0);
        // A start with index 0 on the year, month and day wheels is rejected with an invalid-time
        // toast.
        assertEquals("当前时间不合法", toast(form));
        form.findViewById(R.id.rl_pro_start).performClick();
        // Year index 1, month index 5, day index 0, hour 9, minute 0 gives 1 June of next year at
        // 09:00, as the next two lines check.
        pick(form.promotionalDateSelect, "年", 1, "月", 5, "日", 0, "时", 9, "分", 0);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals(year + "/06/01 09:00", ((android.widget.TextView) form.findViewById(R.id.tv_pro_start_show)).getText().toString());
        form.findViewById(R.id.rl_pro_end).performClick();
        // An end on 1 May of next year falls before the start and is rejected.
        pick(form.promotionalDateSelect, "年", 1, "月", 4, "日", 0);
        assertEquals("当前时间不合法", toast(form));
        form.findViewById(R.id.rl_pro_end).performClick();
        // The end is 17:00 on the start day; the record end uses day index 9, that is 10 June, at
        // 17:00.
        pick(form.promotionalDateSelect, "年", 1, "月", 5, "日", 0, "时", 17, "分", 0);
        form.findViewById(R.id.rl_pro_recordend).performClick();
        pick(form.promotionalDateSelect, "年", 1, "月", 5, "日", 9, "时", 17, "分", 0);
        form.findViewById(R.id.tv_promotional_sure).performClick();
        // With every date set, the participating classes are the only field still missing.
        assertEquals("参与班级" + UNSET, toast(form));

        form.findViewById(R.id.rl_pro_classin).performClick();
        PromotionalClassSelectActivity classes = next(form);
        classes.findViewById(R.id.tv_pro_class_sure).performClick();
        // Confirming without a class is refused with a toast; choosing grade index 0 and the
        // second class cell lets the selection screen finish.
        assertEquals("请选择班级", toast(classes));
        classes.findViewById(R.id.rl_pro_class_defult).performClick();
        pick(classes.homeworkConditionSelect, "年级", 0);
        tapItem((GridView) classes.findViewById(R.id.mygridview), 1);
        classes.findViewById(R.id.tv_pro_class_sure).performClick();
        assertTrue(classes.isFinishing());

        after(100);
        // pickCoverFromAlbum supplies an album image, which the form uploads before toasting
        // success.
        pickCoverFromAlbum(form);
        waitUntil(() -> "上传成功".equals(toast(form)));
        assertEquals("上传成功", toast(form));
        after(100);
        RecyclerView cells = (RecyclerView) form.findViewById(R.id.recyclerView);
        assertEquals(1, cells.getAdapter().getItemCount());
        // One cover cell now holds the image and shows its delete button.
        assertEquals(View.VISIBLE, cells.getChildAt(0).findViewById(R.id.image_del).getVisibility());

        form.findViewById(R.id.tv_promotional_sure).performClick();
        // A successful create finishes the form and then toasts.
        waitUntil(form::isFinishing);
        assertEquals("创建成功", toast(form));
        after(600);
        final RecyclerArrayAdapter<?> adapter = adapter(tab.getView());
        // The tab reloads its list after the create; the wait holds until ten items are listed
        // with the new activity first.
        waitUntil(() -> adapter.getCount() == 10 && text(row(tab.getView(), 0), R.id.tv_title).equals("六一合唱展演"));
        View created = row(tab.getView(), 0);
        assertEquals("六一合唱展演", text(created, R.id.tv_title));
        // A new activity starts unpublished, tagged as a class activity, with its address shown
        // after a prefix.
        assertEquals("未发布", text(created, R.id.tv_status));
        assertEquals("班级活动", text(created, R.id.tv_tag));
        assertEquals("地址：学校礼堂", text(created, R.id.tv_activity_address));
        assertEquals(View.VISIBLE, created.findViewById(R.id.iv_activity_img).getVisibility());
    }

    /** Pasting a shorter text over a selection replaces it. */
    @Test
    public void pastingOverASelectionReplacesIt() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        main.findViewById(R.id.img_creat_activity).performClick();
        PromotionalActivity form = next(main);
        form.findViewById(R.id.rl_pro_content).performClick();
        Activity edit = next(form);
        EditText content = edit.findViewById(R.id.et_content);
        content.setText("各班准备一首合唱曲目");
        content.selectAll();
        // Replacing the whole selected range stands for pasting shorter text; only the pasted text
        // remains.
        content.getText().replace(0, content.length(), "合唱");
        assertEquals("合唱", content.getText().toString());
    }

    @Test
    public void theUploadedCoverOpensFullScreen() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        artTab(main);
        main.findViewById(R.id.img_creat_activity).performClick();
        PromotionalActivity form = next(main);
        after(100);
        pickCoverFromAlbum(form);
        waitUntil(() -> "上传成功".equals(toast(form)));
        after(100);

        ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.image).performClick();
        // Tapping the uploaded cover opens the image browser on its only picture, counted as 1/1.
        Activity browser = next(form);
        assertTrue(has(browser.getWindow().getDecorView(), "1/1"));
    }

    @Test
    public void aCameraPhotoBecomesTheCover() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        artTab(main);
        main.findViewById(R.id.img_creat_activity).performClick();
        PromotionalActivity form = next(main);
        after(100);
        // Mounted storage and camera permission are set before the cover cell is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.image).performClick();
        // Feeds back the result of request code 222 with both storage permissions granted (0 is
        // PERMISSION_GRANTED), after which the photo-source dialog is used.
        form.onRequestPermissionsResult(222, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_camera).performClick();

        // The camera intent carries the output file uri; a photo is written under that file name
        // in the Archive folder, and RESULT_OK is returned as the camera would.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(Environment.getExternalStorageDirectory(), "xzmusicroom/Archive/" + output.getLastPathSegment()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> "上传成功".equals(toast(form)));
        assertEquals("上传成功", toast(form));
        after(100);
        // The uploaded camera photo fills the cover cell, which shows its delete button.
        assertEquals(View.VISIBLE, ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.image_del).getVisibility());
    }
}
