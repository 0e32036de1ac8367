/*
 * TextView that always measures as a square and centres its text, so a round background drawable
 * draws as a circle rather than an oval.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Square TextView with centred text, so a round background drawable shows as a circle.
 */
public class CircleTextView extends AppCompatTextView {
    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView styling, as the platform
        // two-argument constructor does.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the larger side, so a 40x24 measurement becomes 40x40; the parent's specs are not
        // consulted again, so the result can exceed their limits.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
