package com.alvolio.teacher.modules.main.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.lanlelix.EasyRecyclerView;

import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;

import widget.WheelView;

/** Steps shared by the growth-record and academic-record job tests. */
abstract class GrowthTestBase extends JobTestBase {

    /** Grid positions of the home screen entries. */
    static final int GROWTH_RECORDS = 3;
    /**
     * Positions in the home grid; they must change if the grid order changes.
     */
    static final int ACADEMIC_RECORDS = 6;

    /** Taps an entry of the home grid and returns the screen it opens. */
    static <T extends Activity> T openFromHome(MainActivity main, int position) throws Exception {
        GridView grid = main.findViewById(R.id.grid_view);
        // The position is passed as both the item position and the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return nextScreen(main);
    }

    /** True while the screen's progress dialog is up (a load is pending). */
    static boolean busy() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only a showing ProgressDialog counts, so an open confirmation or other dialog never
        // makes the screen busy.
        return dialog instanceof android.app.ProgressDialog && dialog.isShowing();
    }

    /**
     * Builds the screen that from started last from its Intent written to a Parcel and read back,
     * as a device does between two screens (extras that cannot be written fail here).
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T nextThroughParcel(Activity from) throws Exception {
        // Precondition: a screen was started. This loop stops only at an intent with a component
        // and does not check for null.
        while (shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is rewound before reading; otherwise createFromParcel would start at the end
        // of the written data.
        parcel.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Class<T> cls = (Class<T>) Class.forName(copy.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views exist when it is
        // returned.
        return org.robolectric.Robolectric.buildActivity(cls, copy).setup().get();
    }

    /** The academic overview of the primary stage for the school year from-(from+1), once loaded. */
    static TrackRecordActivity primaryOverview(int from) throws Exception {
        TrackRecordActivity track = openFromHome(loginAs("teacher01", "123456"), ACADEMIC_RECORDS);
        waitUntil(() -> !busy());
        track.findViewById(R.id.rl_track_record_choose_seme).performClick();
        // Each pick starts a load that is awaited, so the stage wheel is opened on the reloaded
        // screen.
        pick("学年", yearIndex(from));
        waitUntil(() -> !busy());
        track.findViewById(R.id.rl_track_record_choose_stage).performClick();
        pick("阶段", 0);
        waitUntil(() -> !busy());
        return track;
    }

    /** The growth-record list of 一年级1班 for the school year 2025-2026, once loaded. */
    static GrowUpRecordActivity growthRecords(MainActivity main) throws Exception {
        GrowUpRecordActivity records = openFromHome(main, GROWTH_RECORDS);
        // Three rows is the default class's size; waiting for them keeps the year pick from racing
        // the initial load.
        waitUntil(() -> rows(records.findViewById(R.id.recyclerView)) == 3);
        records.findViewById(R.id.rl_growup_record_list_seme).performClick();
        pick("学年", yearIndex(2025));
        waitUntil(() -> !busy());
        return records;
    }

    /** Opens the timeline of the student at position of the growth-record list, once its first sync is shown. */
    static StudentGrowUpDetailActivity timeline(GrowUpRecordActivity records, int position) throws Exception {
        row(records.findViewById(R.id.recyclerView), position).performClick();
        StudentGrowUpDetailActivity detail = nextScreen(records);
        // The pause lets the timeline's delayed sync start before the rows are polled.
        after(500);
        waitUntil(() -> rows(detail.findViewById(R.id.recyclerView)) > 0);
        return detail;
    }

    /**
     * Builds the screen that from started last, as next() does, passing over system requests
     * (the main screen's storage permission request) that the host answers itself.
     */
    static <T extends Activity> T nextScreen(Activity from) throws Exception {
        // Drops intents without a component (permission requests) and also stops at null. So
        // next() receives either the real screen or nothing.
        while (shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return next(from);
    }

    /** Index of the school year "from-(from+1)学年" in the screens' year wheels (newest first). */
    static int yearIndex(int from) {
        // Newest year first, measured from the wall clock. In 2026, for example, 2025 is index 1,
        // and the index grows by one each new calendar year.
        return Calendar.getInstance().get(Calendar.YEAR) - from;
    }

    /** Turns the open picker's wheel titled title to index and taps 确定. */
    static void pick(String title, int index) {
        turn(title, index);
        ensure();
    }

    /** Turns the open picker's wheel titled title to index. */
    static void turn(String title, int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewWithTag(title)).setCurrentItem(index);
    }

    /** Taps 确定 of the open picker. */
    static void ensure() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
    }

    /** Taps the label cell at position of a label grid (laid out first). */
    static void tapCell(GridView grid, int position) {
        // Outside a window the grid has no size. Measuring 1080 px wide and up to 4000 px tall
        // creates its cells, so getChildAt finds the one at position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The click goes to the cell's item_ll_grow_up_bg view, not through the grid's item click.
        grid.getChildAt(position).findViewById(R.id.item_ll_grow_up_bg).performClick();
    }

    /** The row shown at position, after laying the list out tall enough for every row. */
    static View row(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        // A fixed height of 40000 px makes the layout manager bind every row that fits. Rows
        // beyond that height still give null from findViewByPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Brings the list's load-more footer on screen and lets the app's delayed load run. */
    static void loadMore(EasyRecyclerView list) {
        // Position rows(list) is one past the last data row, which is the load-more footer.
        row(list, rows(list));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        after(500);
    }

    /** Number of data rows of a list (without a load-more footer). */
    static int rows(EasyRecyclerView list) {
        return ((com.lanlelix.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount();
    }
}
