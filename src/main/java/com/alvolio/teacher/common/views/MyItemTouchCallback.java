/*
 * Connects ItemTouchHelper drags to a RecyclerArrayAdapter. getMovementFlags allows drag
 * directions according to the layout type, and onMove reorders the adapter's list and notifies the
 * move. onSelectedChanged tints the dragged row, and clearView resets the tint and tells the
 * OnDragListener the drag has finished. The swipe flags are zero, so rows cannot be swiped.
 */
package com.alvolio.teacher.common.views;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lanlelix.adapter.RecyclerArrayAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder for a {@link RecyclerArrayAdapter}: the dragged item swaps places in the
 * adapter's list with the items it passes. Drags are started by the screen (no long-press start
 * here), there is no swipe, and the listener is told when a drag ends.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    private final RecyclerArrayAdapter adapter;
    private OnDragListener onDragListener;

    public interface OnDragListener {
        void onFinishDrag();
    }

    public MyItemTouchCallback(RecyclerArrayAdapter adapter) {
        this.adapter = adapter;
    }

    public MyItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlags;
        // In grids an item can move sideways as well as up and down; with any other layout
        // manager, such as a linear list, it moves only vertically.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Adapter positions can be NO_POSITION (-1) while the adapter is updating, and such moves
        // are refused.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The swaps act on the list returned by getAllData, and notifyItemMoved then tells the
        // RecyclerView about the same single move.
        List data = adapter.getAllData();
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= data.size() || toPosition >= data.size()) {
            return false;
        }
        // The successive swaps shift every item between the two positions by one, which amounts to
        // a remove and insert. Moving index 1 to 4 in [A,B,C,D,E] gives [A,C,D,E,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means the screen must call ItemTouchHelper.startDrag itself to begin a
        // drag.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The tint is set only while a drag is active; the idle call carries no holder to tint.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#22000000"));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the drag has ended and its row has settled, so the listener is told
        // after the last onMove.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }
}
