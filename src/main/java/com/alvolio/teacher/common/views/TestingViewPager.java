/*
 * Extends ViewPager with a switch that blocks paging and with detection of a leftward swipe on the
 * last page. Both touch methods record where a finger went down, and onTouchEvent checks on
 * release. checkLastPageSwipe then calls the activity's swipeLeftCallback when the finger moved
 * left further than the paging touch slop.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.LastPageSwipeLeftCallback;

/**
 * Question pager: swiping can be switched off with {@link #setNoScroll(boolean)}, and a left
 * swipe on the last page is reported to the hosting activity when it is a
 * {@link LastPageSwipeLeftCallback}.
 */
public class TestingViewPager extends ViewPager {
    private boolean noScroll = false;
    private float downX;
    private final int touchSlop;

    public TestingViewPager(Context context) {
        this(context, null);
    }

    public TestingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded before the noScroll check, so downX holds the current touch's start even
            // when paging is off.
            downX = ev.getX();
        }
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                checkLastPageSwipe(ev.getX());
                break;
        }
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    private void checkLastPageSwipe(float upX) {
        // While paging is off, or with no adapter, no swipe is reported.
        if (noScroll || getAdapter() == null) {
            return;
        }
        boolean onLastPage = getCurrentItem() == getAdapter().getCount() - 1;
        // A left swipe makes downX greater than upX. For example, down at 300 and up at 200 gives
        // 100, which counts if it exceeds touchSlop. Only the view's own context is checked for
        // the callback.
        if (onLastPage && downX - upX > touchSlop && getContext() instanceof LastPageSwipeLeftCallback) {
            ((LastPageSwipeLeftCallback) getContext()).swipeLeftCallback();
        }
    }
}
