/*
 * Grid layout manager with vertical scrolling turned off; both constructors pass straight to
 * GridLayoutManager.
 */
package com.lanlelix.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class NoScroolGridManager extends GridLayoutManager {

    public NoScroolGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }
    public NoScroolGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public boolean canScrollVertically() {
        // Returning false keeps the RecyclerView from handling vertical drags and flings itself.
        return false;
    }
}
