/*
 * Linear layout manager that refuses vertical scrolling, so the RecyclerView never scrolls
 * vertically itself.
 */
package com.lanlelix.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class NoScroolLinearManager extends LinearLayoutManager {
    public NoScroolLinearManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
