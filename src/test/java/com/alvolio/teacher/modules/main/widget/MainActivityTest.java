/*
 * Exercises the teacher's main screen after login. The bottom tabs swap fragments, recolour their
 * labels, and show or hide the toolbar buttons. The app update check is tested both from the
 * settings screen and through the dialog offered on login. One test edits the stub server's
 * version data before logging in, so the served version equals the installed one. Each tab click
 * is followed by idling the main looper, so the fragment transaction is applied before shown()
 * inspects the fragment manager.
 */
package com.alvolio.teacher.modules.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;
import com.alvolio.teacher.modules.personal.widget.SettingActivity;
import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.common.views.DialogProgressFragment;
import com.alvolio.teacher.modules.main.fragment.ArtActFragment;
import com.alvolio.teacher.modules.main.fragment.MainFragment;
import com.alvolio.teacher.modules.personal.widget.PersonalSettingFragment;
import com.alvolio.teacher.utils.TDevice;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class MainActivityTest extends JobTestBase {

    /**
     * Current text colour of a tab label, compared with the resolved blue_deep and grey colours to
     * tell which tab is selected.
     */
    private static int color(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Being in the fragment manager is not enough to count as shown, because a fragment can be
     * added yet hidden; both conditions are checked.
     */
    private static boolean shown(MainActivity main, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                // Only the first fragment of the class decides the answer; any later instance of
                // the same class is not examined.
                return f.isAdded() && !f.isHidden();
            }
        }
        // No fragment of that class has been created yet.
        return false;
    }

    @Test
    public void headerNamesTheTeacherAndTheTabsSwitchLookAndContent() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        int blue = main.getResources().getColor(R.color.blue_deep);
        int grey = main.getResources().getColor(R.color.grey);
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertTrue(shown(main, MainFragment.class));

        main.findViewById(R.id.ll_art_act).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, ArtActFragment.class));
        assertFalse(shown(main, MainFragment.class));
        assertEquals(blue, color(main, R.id.tv_art_act));
        assertEquals(grey, color(main, R.id.tv_main));
        // The create and date-filter buttons belong to the activity tab: visible here, and gone on
        // the profile and home tabs checked below.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_creat_activity).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_choose_date).getVisibility());
        RecyclerView arts = ((EasyRecyclerView) main.findViewById(R.id.recyclerView)).getRecyclerView();
        // The activity list loads in the background; the stub data holds three activities.
        waitUntil(() -> ((RecyclerArrayAdapter<?>) arts.getAdapter()).getCount() == 3);
        assertEquals("班级手工剪纸活动", ((ArtActivityBean) ((RecyclerArrayAdapter<?>) arts.getAdapter()).getItem(0)).title);
        main.findViewById(R.id.img_creat_activity).performClick();
        // next builds the screen the button started, so the instanceof check tells which screen
        // each toolbar button targets.
        assertTrue(next(main) instanceof PromotionalActivity);
        main.findViewById(R.id.img_choose_date).performClick();
        assertTrue(next(main) instanceof PromotionalFilterActivity);

        main.findViewById(R.id.ll_personal_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, PersonalSettingFragment.class));
        assertFalse(shown(main, ArtActFragment.class));
        assertEquals(blue, color(main, R.id.tv_personal));
        assertEquals(grey, color(main, R.id.tv_art_act));
        assertEquals(View.GONE, main.findViewById(R.id.img_creat_activity).getVisibility());

        main.findViewById(R.id.ll_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, MainFragment.class));
        assertEquals(blue, color(main, R.id.tv_main));
        assertEquals(View.GONE, main.findViewById(R.id.img_choose_date).getVisibility());
    }

    @Test
    public void theSettingsUpdateCheckSaysTheAppIsTheStandInsLatest() throws Exception {
        // Setting the first served version's code to the installed app's code leaves nothing newer
        // to offer.
        server.data.versions.get(0).version_code = TDevice.getVersionCode();
        SettingActivity setting = openFromProfile(loginAs("teacher01", "123456"), R.id.rl_setting);
        setting.findViewById(R.id.rl_update).performClick();
        // The check answers in the background, so the test polls until its toast appears.
        waitUntil(() -> "已是最新版本".equals(toast(setting)));
        assertEquals("已是最新版本", toast(setting));
    }

    @Test
    public void theAppIsOfferedTheStandInsNewerVersionAndDownloadsIt() throws Exception {
        // Storage permissions are granted and external storage is reported mounted before login,
        // so the app has storage access when the download begins.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(G.APP_MUSIC + "行知艺家.apk");
        // Removing any earlier copy means the later length and content checks can only pass on a
        // file written by this run.
        apk.delete();

        MainActivity main = loginAs("teacher01", "123456");
        // The newer served version makes the login show the update dialog, which the test waits
        // for.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("有新版本，是否升级？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming shows the download progress fragment under tag download; pending transactions
        // are run so findFragmentByTag can see it.
        main.getSupportFragmentManager().executePendingTransactions();
        DialogProgressFragment progress = (DialogProgressFragment) main.getSupportFragmentManager().findFragmentByTag("download");
        NumberProgressBar bar = (NumberProgressBar) progress.getDialog().findViewById(R.id.npb_download_progress);

        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, which must be an
        // install request for the saved file.
        waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(apk.getPath(), install[0].getData().getPath());
        waitUntil(() -> apk.length() > 0);
        // The saved file must match the file the stub server serves, compared as UTF-8 text.
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/app.apk"));
        assertEquals(new String(served, "UTF-8"), new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // After the download the bar reads 100 and the progress fragment has been removed.
        assertEquals(100, bar.getProgress());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("download"));
    }
}
