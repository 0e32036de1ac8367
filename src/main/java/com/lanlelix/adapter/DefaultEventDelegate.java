package com.lanlelix.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Load-more state of a {@link RecyclerArrayAdapter}. The footer is one container holding the
 * "more", "no more" and "error" views; only the view of the current state is visible. The
 * listener is asked for the next page when the "more" view comes on screen.
 */
class DefaultEventDelegate implements EventDelegate {

    /**
     * INITIAL shows none of the three views. clear() returns to it.
     */
    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;
    private static final int STATUS_ERROR = 3;

    private final RecyclerArrayAdapter adapter;
    private final FrameLayout footer;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private RecyclerArrayAdapter.OnLoadMoreListener onLoadMoreListener;

    /**
     * Becomes true with setMore and is never reset. Until then addData changes no status.
     */
    private boolean hasMore = false;
    /**
     * Keeps the listener from being asked twice while a page is pending. Every state change clears
     * it.
     */
    private boolean isLoadingMore = false;
    private int status = STATUS_INITIAL;

    DefaultEventDelegate(RecyclerArrayAdapter adapter) {
        this.adapter = adapter;
        footer = new FrameLayout(adapter.getContext());
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Moves the footer container into the row view of the holder being bound.
     */
    void attachFooterTo(ViewGroup row) {
        // One container is reused by whichever footer holder is bound. A view has only one parent,
        // so it leaves the old row first, otherwise addView throws IllegalStateException.
        if (footer.getParent() != row) {
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            row.addView(footer);
        }
    }

    /**
     * The footer row was bound, i.e. it is coming on screen.
     */
    void onFooterShown() {
        if (status == STATUS_MORE) {
            onMoreViewShowed();
        }
    }

    private void onMoreViewShowed() {
        // Once set, this flag stays until addData or a state call clears it, so rebinding the
        // footer meanwhile asks no second time.
        if (!isLoadingMore && onLoadMoreListener != null) {
            isLoadingMore = true;
            // Posted, so a listener that changes the adapter at once does not do it during layout.
            footer.post(new Runnable() {
                @Override
                public void run() {
                    // Read again when the runnable runs, since setMore may have replaced the
                    // listener in the meantime.
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Every status change goes through here. Views not set yet are skipped.
     */
    private void show(int newStatus) {
        status = newStatus;
        setShown(moreView, newStatus == STATUS_MORE);
        setShown(noMoreView, newStatus == STATUS_NOMORE);
        setShown(errorView, newStatus == STATUS_ERROR);
        // Binds the footer row again; if it is on screen, that asks for the next page.
        adapter.notifyFooterChanged();
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void putView(View old, View view) {
        if (old != null) {
            footer.removeView(old);
        }
        if (view != null) {
            // A view that still has a parent cannot be added, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Hidden until show() makes the view of the current status visible.
            view.setVisibility(View.GONE);
            footer.addView(view);
        }
    }

    /**
     * An empty page ends loading (no more); a non-empty one means there may be more.
     */
    @Override
    public void addData(int position, int addItemCount) {
        if (hasMore) {
            if (addItemCount == 0) {
                // An empty page after an error keeps the error view. Only the initial or more
                // state turns into no more.
                if (status == STATUS_INITIAL || status == STATUS_MORE) {
                    isLoadingMore = false;
                    show(STATUS_NOMORE);
                }
            } else {
                isLoadingMore = false;
                show(STATUS_MORE);
            }
        }
        // Cleared even when the status stays, so the next showing of the more view asks again.
        isLoadingMore = false;
    }

    @Override
    public void stopLoadMore() {
        isLoadingMore = false;
        show(STATUS_NOMORE);
    }

    @Override
    public void pauseLoadMore() {
        isLoadingMore = false;
        show(STATUS_ERROR);
    }

    @Override
    public void resumeLoadMore() {
        isLoadingMore = false;
        show(STATUS_MORE);
    }

    @Override
    public void clear() {
        isLoadingMore = false;
        show(STATUS_INITIAL);
    }

    @Override
    public void setMore(View view, RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener) {
        putView(moreView, view);
        moreView = view;
        onLoadMoreListener = loadMoreListener;
        hasMore = true;
        // Items already present count as a non-empty page, so the more view shows at once. For
        // example, 20 items give addData(20, 20), which sets MORE.
        if (adapter.getCount() > 0) {
            addData(adapter.getCount(), adapter.getCount());
        } else {
            // With no items the current status is kept (INITIAL at first) and reapplied to the new
            // view.
            show(status);
        }
    }

    @Override
    public void setNoMore(View view) {
        putView(noMoreView, view);
        noMoreView = view;
        // Reapplies the current status so the new view gets the right visibility.
        show(status);
    }

    @Override
    public void setErrorMore(View view) {
        putView(errorView, view);
        errorView = view;
        show(status);
    }
}
