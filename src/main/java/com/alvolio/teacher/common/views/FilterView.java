/*
 * ImageView that overlays its image with translucent black while pressed and removes the overlay
 * on release, giving touch feedback without a second drawable.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that darkens its picture while pressed, as touch feedback.
 */
public class FilterView extends AppCompatImageView {
    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // #55000000 is black with alpha 0x55, roughly one third opaque; SRC_ATOP draws it only
            // over the image's opaque pixels, so transparent areas stay clear.
            setColorFilter(Color.parseColor("#55000000"), PorterDuff.Mode.SRC_ATOP);
        } else {
            // This removes any color filter on the view, including one set elsewhere.
            clearColorFilter();
        }
    }
}
