package com.alvolio.teacher.common.views;

import android.support.v4.view.ViewPager;

/**
 * Contract for a page indicator that follows a ViewPager; page-change events from the pager reach
 * it through OnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     *
     * Set the current page of both the ViewPager and indicator.
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知数据更改
     */
    void notifyDataSetChanged();
}
