package com.alvolio.teacher.common.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView placed inside a scrolling parent: it does not scroll by itself, the parent scrolls
 * it with the rest of the page.
 */
public class MyEasyRecycleView extends RecyclerView {
    public MyEasyRecycleView(Context context) {
        this(context, null);
    }

    public MyEasyRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEasyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Nested scrolling is off, so this list does not scroll on its own; the parent moves it
        // with the page.
        setNestedScrollingEnabled(false);
    }
}
