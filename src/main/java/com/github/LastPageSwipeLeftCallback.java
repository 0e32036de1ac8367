package com.github;

/**
 * Told by a TestingViewPager when the user swipes left while on its last page.
 */
public interface LastPageSwipeLeftCallback {
    /**
     * No page index is passed; the call itself means the last page was reached.
     */
    void swipeLeftCallback();
}
