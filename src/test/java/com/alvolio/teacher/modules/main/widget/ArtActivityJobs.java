package com.alvolio.teacher.modules.main.widget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.fragment.ArtActFragment;
import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alvolio.teacher.common.views.SelectPopupWindow;
import com.yongchun.library.model.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the arts activity tests share: the activities tab of the main screen and reading its rows.
 */
public abstract class ArtActivityJobs extends JobTestBase {

    /** Logs in, opens the second bottom tab and waits for its first page. */
    protected static ArtActFragment artTab(MainActivity main) throws Exception {
        main.findViewById(R.id.ll_art_act).performClick();
        // Idle the main looper so the fragment transaction commits before the fragments are
        // scanned.
        shadowOf(Looper.getMainLooper()).idle();
        ArtActFragment tab = null;
        // The loop keeps the last ArtActFragment found. If there is none, tab stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArtActFragment) {
                tab = (ArtActFragment) f;
            }
        }
        final RecyclerArrayAdapter<?> adapter = adapter(tab.getView());
        waitUntil(() -> adapter.getCount() > 0);
        // This lets the first page's rows lay out before callers read them.
        after(100);
        return tab;
    }

    protected static EasyRecyclerView list(View screen) {
        return (EasyRecyclerView) screen.findViewById(R.id.recyclerView);
    }

    protected static RecyclerArrayAdapter<?> adapter(View screen) {
        return (RecyclerArrayAdapter<?>) list(screen).getRecyclerView().getAdapter();
    }

    /** The shown row at the position, laid out. */
    protected static View row(View screen, int position) {
        RecyclerView rv = list(screen).getRecyclerView();
        // scrollToPosition only requests a scroll. findViewByPosition returns null until a layout
        // has run, hence the pause. It still returns null for a position that is not laid out.
        rv.scrollToPosition(position);
        after(100);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    protected static String day(long seconds) {
        // Seconds are turned into milliseconds, e.g. 60 becomes 60000. The formatter uses the
        // default zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    /** Clears the edit screen that the row opens, types the text and confirms it. */
    protected static void type(Activity form, int rowId, String text) throws Exception {
        form.findViewById(rowId).performClick();
        Activity edit = next(form);
        ((EditText) edit.findViewById(R.id.et_content)).setText("");
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.tv_done).performClick();
    }

    /** Turns the popup's wheels (by title: 年, 月, 日, 时, 分, 年级 ...) to the indexes and confirms. */
    protected static void pick(SelectPopupWindow popup, Object... titleIndex) {
        // Arguments come in pairs: a wheel title at even indexes, its item index at odd ones, e.g.
        // pick(popup, "年", 5, "月", 10). An odd count throws at titleIndex[i + 1].
        for (int i = 0; i < titleIndex.length; i += 2) {
            wheel(popup.getContentView(), (String) titleIndex[i]).setCurrentItem((Integer) titleIndex[i + 1]);
        }
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapItem(GridView grid, int position) {
        // getView builds a fresh cell rather than the shown one. The position doubles as the item
        // id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** True when a shown text of the latest dialog is the given one. */
    protected static boolean dialogSays(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // This is false when no dialog was ever shown or the latest one is hidden.
        return d != null && d.isShowing() && has(d.getWindow().getDecorView(), message);
    }

    protected static boolean has(View v, String text) {
        // It needs an exact match of the whole text, searched depth first through the view tree.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A 1x1 PNG on the device, as the album or the camera leaves it. */
    protected static File photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT));
        out.close();
        return file;
    }

    /** Taps the cover cell, grants storage, chooses the album and returns one picked photo from it. */
    protected static File pickCoverFromAlbum(PromotionalActivity form) throws Exception {
        View cell = ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0);
        cell.findViewById(R.id.image).performClick();
        // Permission results are delivered directly, both as 0, PackageManager.PERMISSION_GRANTED,
        // so no system dialog is involved.
        form.onRequestPermissionsResult(222, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0, 0});
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_album).performClick();
        // The album request must be taken before receiveResult, which answers that very request.
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        File png = photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/cover.png"));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getAbsolutePath()));
        // The picked photo comes back as a list under "outputList".
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", picked));
        return png;
    }

    /** Taps the list row and returns the detail screen that the host opens for it. */
    protected static ArtActivityDetailActivity openDetail(MainActivity main, ArtActFragment tab, int position) throws Exception {
        row(tab.getView(), position).performClick();
        // The host starts the detail screen after the click has been handled, so this waits for
        // the start before taking it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }
}
