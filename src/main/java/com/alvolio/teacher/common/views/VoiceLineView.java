/*
 * Animates sine lines to show a recording level. start() posts mFrame, which advances the phase,
 * eases mAmplitude toward the mTargetAmplitude set by setVolume, redraws, and reposts itself every
 * 40 ms while the view is shown. mRunning prevents double scheduling. Hiding or detaching the
 * view, or its no longer being shown, stops the loop until start() is called again. onDraw draws
 * one path per colour at the current amplitude and phase.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Recording level display: a few moving sine lines across the middle whose height follows the
 * volume given with {@link #setVolume(int)} (decibels, about 0 to 100). Moves from
 * {@link #start()} while shown.
 */
public class VoiceLineView extends View {
    private static final long FRAME_DELAY = 40;
    /**
     * One colour per line; the array length sets how many lines are drawn, with the first drawn
     * underneath.
     */
    private static final int[] LINE_COLORS = {
            Color.parseColor("#59bae7"), Color.parseColor("#9696cee7"), Color.parseColor("#66cdf3f6")};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mRunning = false;
    private float mPhase = 0;
    /**
     * Current and target amplitude, 0 to 1 of half the height.
     */
    private float mAmplitude = 0.05f;
    private float mTargetAmplitude = 0.05f;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mPhase += 0.35f;
            // Each frame closes 30 percent of the remaining gap. Easing from 0.05 toward 1.0 gives
            // 0.335, then 0.5345, so volume changes look smooth.
            mAmplitude += (mTargetAmplitude - mAmplitude) * 0.3f;
            invalidate();
            // When the view is no longer shown, the loop clears mRunning so that a later start()
            // can post it again.
            if (isShown()) {
                postDelayed(this, FRAME_DELAY);
            } else {
                mRunning = false;
            }
        }
    };

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            // Removing first keeps only one frame queued, even if an earlier one is still pending.
            removeCallbacks(mFrame);
            post(mFrame);
        }
    }

    /**
     * @param volume level in decibels; 0 or less keeps the lines almost flat, 100 or more uses
     *               the full height
     */
    public void setVolume(int volume) {
        float level = Math.max(0, Math.min(100, volume)) / 100f;
        // Volume 30 gives 0.3. Anything at or below 5 stays at the 0.05 floor, so the lines never
        // go fully flat.
        mTargetAmplitude = Math.max(0.05f, level);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            mRunning = false;
            removeCallbacks(mFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
        removeCallbacks(mFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // A stroke width is left free at the top and bottom so peaks are not clipped.
        float maxHeight = getHeight() / 2f - mPaint.getStrokeWidth();
        // A view that is not laid out yet, or too short for the stroke, draws nothing.
        if (width <= 0 || maxHeight <= 0) {
            return;
        }
        for (int line = 0; line < LINE_COLORS.length; line++) {
            float lineAmplitude = maxHeight * mAmplitude * (1f - line * 0.25f);
            float phase = mPhase + line * 0.8f;
            mPath.reset();
            for (int x = 0; x <= width; x += 4) {
                float t = (float) x / width;
                // fades out towards both ends
                float envelope = (float) Math.sin(Math.PI * t);
                // 4π·t fits two full waves across the width. The sin(π·t) envelope is 0 at both
                // edges and 1 in the middle.
                float y = centerY + (float) (lineAmplitude * envelope * Math.sin(4 * Math.PI * t + phase));
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPaint.setColor(LINE_COLORS[line]);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
