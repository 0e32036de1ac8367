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

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * What the arts activity tests share: the activities tab of the main screen and reading its rows.
 */
public abstract class ArtActivityJobs extends JobTestBase {

    /** Logs in, opens the second bottom tab and waits for its first page. */
    protected static ArtActFragment artTab(MainActivity main) throws Exception {
        main.findViewById(R.id.ll_art_act).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArtActFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArtActFragment) {
                tab = (ArtActFragment) f;
            }
        }
        final RecyclerArrayAdapter<?> adapter = adapter(tab.getView());
        waitUntil(() -> adapter.getCount() > 0);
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
        rv.scrollToPosition(position);
        after(100);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }
}
