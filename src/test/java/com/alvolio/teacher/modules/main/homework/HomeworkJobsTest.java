package com.alvolio.teacher.modules.main.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.widget.LayoutedHomeworkActivity;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.lanlelix.EasyRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Issue 8: the homework jobs, from the home grid's 作业详情 entry, against the stand-in. */
public class HomeworkJobsTest extends JobTestBase {

    @Test
    public void assignedHomeworkIsListedPageByPageAndRefreshed() throws Exception {
        LayoutedHomeworkActivity assigned = openAssigned();
        EasyRecyclerView list = assigned.findViewById(R.id.recyclerView);
        assertEquals(10, count(list));
        assertEquals("乐器认识", rowText(list, 0, R.id.tv_item_layouted_homework_name));
        assertEquals("一年级1班", rowText(list, 0, R.id.tv_item_layouted_homework_grade));
        assertEquals("完成情况: 2/3", rowText(list, 0, R.id.tv_item_layouted_homework_finishstate));
        assertEquals("已结束", rowText(list, 0, R.id.tv_item_layouted_homework_state));

        scrollToEnd(list);
        waitUntil(() -> count(list) == 11);
        assertEquals(11, count(list));

        assigned.onRefresh();
        waitUntil(() -> count(list) == 10);
        assertEquals(10, count(list));
    }

    // ---------------------------------------------------------------- helpers

    private static LayoutedHomeworkActivity openAssigned() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> grid = main.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        LayoutedHomeworkActivity assigned = next(main);
        EasyRecyclerView list = assigned.findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) > 0);
        return assigned;
    }

    private static int count(EasyRecyclerView list) {
        return ((com.lanlelix.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount();
    }

    /** The text of a view in the row now shown at this adapter position. */
    private static String rowText(EasyRecyclerView list, int position, int id) {
        RecyclerView rv = list.getRecyclerView();
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void clickRow(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        rv.scrollToPosition(position);
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the footer, which asks for the next page. */
    private static void scrollToEnd(EasyRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
