/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and stacks a progress view and an empty view above
 * it in the same FrameLayout. An observer registered on the current adapter calls update after
 * each change of its item count, and update picks the empty view or the list from dataCount.
 * setAdapterWithProgress differs from setAdapter only in showing the progress view first while the
 * adapter is empty. Pull to refresh stays off until setRefreshListener is called.
 */
package com.lanlelix;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelix.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a progress view shown until the adapter first
 * changes and an empty view shown whenever the adapter holds no items.
 */
public class EasyRecyclerView extends FrameLayout {

    protected SwipeRefreshLayout mPtrLayout;
    protected RecyclerView mRecycler;
    protected View mProgressView;
    protected View mEmptyView;
    /**
     * Only inserts, removes and whole-data changes are watched, because range changes and moves
     * keep the item count that update decides by.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so the child views exist before any setter can run.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPtrLayout = new SwipeRefreshLayout(getContext()) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // wrap_content (e.g. inside a ScrollView): as high as the list's rows; an
                // UNSPECIFIED size hint would make the list stop at rows that fill the hint
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                if (mode != MeasureSpec.EXACTLY) {
                    // For AT_MOST the list is measured against the parent's limit; for UNSPECIFIED
                    // it gets 0 with UNSPECIFIED.
                    mRecycler.measure(widthMeasureSpec, mode == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.makeMeasureSpec(0, mode) : heightMeasureSpec);
                    // If the list measures 300 px under an AT_MOST limit of 800 px, the refresh
                    // layout is then measured at exactly 300 px.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Pull to refresh only works once a listener is set.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(getContext());
        // Rows then scroll over the list's padding instead of being clipped by it.
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Children are added list first, then progress, then empty view, so in this FrameLayout
        // the later ones draw on top of the list.
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout progress = new FrameLayout(getContext());
        progress.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressView = progress;
        mProgressView.setVisibility(View.GONE);
        addView(mProgressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView empty = new TextView(getContext());
        empty.setText("暂无数据");
        empty.setTextColor(Color.parseColor("#999999"));
        empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        empty.setGravity(Gravity.CENTER);
        mEmptyView = empty;
        mEmptyView.setVisibility(View.GONE);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    private void attachAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer switch this view;
        // setting the same adapter again also works, since registering an observer twice would
        // throw IllegalStateException.
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    /**
     * Sets the adapter and shows the list (or the empty view when it has no items).
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attachAdapter(adapter);
        update();
    }

    /**
     * Sets the adapter; while it has no items the progress view shows, until its data changes.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attachAdapter(adapter);
        // A null adapter or one that already has items shows the list; only an empty adapter shows
        // the progress view, which stays until the observer's first update.
        if (adapter != null && dataCount(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    private static int dataCount(RecyclerView.Adapter adapter) {
        // RecyclerArrayAdapter's getCount decides emptiness for that adapter; other adapters use
        // getItemCount.
        if (adapter instanceof RecyclerArrayAdapter) {
            return ((RecyclerArrayAdapter) adapter).getCount();
        }
        return adapter.getItemCount();
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        // With no adapter, or with zero items, the empty view shows; e.g. removing the last item
        // leaves a count of 0 and switches to it.
        if (adapter == null || dataCount(adapter) == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Enabling here is what turns pull to refresh on, since initView disabled it.
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        // Passing false hides the spinner once loading ends.
        mPtrLayout.setRefreshing(isRefreshing);
    }

    /**
     * Shows the refresh spinner only: every caller sends its own request right after (with the
     * filters it has just reset), or calls its onRefresh itself.
     */
    public void startRefresh() {
        mPtrLayout.setRefreshing(true);
    }

    public void setRefreshingColorResources(@ColorRes int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    private void hideAll() {
        mEmptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        // The list becomes INVISIBLE rather than GONE, so it keeps its place in the layout while
        // another view covers the area.
        mRecycler.setVisibility(View.INVISIBLE);
    }

    public void showEmpty() {
        // Each show method hides all three first, so exactly one is visible afterwards.
        hideAll();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        hideAll();
        mProgressView.setVisibility(View.VISIBLE);
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }
}
