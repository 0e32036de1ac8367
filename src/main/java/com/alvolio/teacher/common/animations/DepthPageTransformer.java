package com.alvolio.teacher.common.animations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition: the leaving page slides out as usual, the entering one fades in and grows
 * from 75% behind it.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            // off screen to the left
            view.setAlpha(0);
        } else if (position <= 0) {
            // the page moving out to the left: default slide
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // the page coming in from the right: fade in, counteract the slide and scale up
            view.setAlpha(1 - position);
            // Moving left by position × width cancels the pager's own slide, e.g. position 0.5 on
            // a 1080 px page shifts -540 px.
            view.setTranslationX(pageWidth * -position);
            // E.g. position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875; position 1 gives 0.75 and
            // position 0 gives 1.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // off screen to the right
            view.setAlpha(0);
        }
    }
}
