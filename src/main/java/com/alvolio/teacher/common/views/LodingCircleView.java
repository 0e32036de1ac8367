/*
 * Draws a circular progress indicator. The constructor sets up three paints, and setProgerss
 * clamps a percent into mProgress, either at once or through a ValueAnimator. onDraw reads
 * mProgress on each redraw to sweep the arc and print the whole-number percent. mAnimator is the
 * only animation state: each setProgerss call cancels the previous animation before doing anything
 * else, and detaching from the window ends it.
 */
package com.alvolio.teacher.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round loading indicator: a grey ring, an arc for the percent done and the percent in the
 * middle.
 */
public class LodingCircleView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Percent currently drawn, 0 to 100.
     */
    private float mProgress = 0;
    private ValueAnimator mAnimator;

    public LodingCircleView(Context context) {
        this(context, null);
    }

    public LodingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LodingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ring and arc share the same 3dp stroke, so onDraw can inset the oval by half the ring's
        // width and the arc lies exactly on the ring.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Color.parseColor("#66ffffff"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * Shows percent (0 to 100); with smooth the arc moves there gradually, otherwise at once.
     */
    public void setProgerss(int percent, boolean smooth) {
        // Clamped into 0..100, so 130 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(100, percent));
        // Cancelling keeps the old animation's updates from overwriting mProgress after this call
        // sets a new value.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Only increases animate. A smaller target, or smooth false, jumps straight there, so
        // going from 80 to 20 redraws at 20 immediately.
        if (smooth && target > mProgress) {
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRingPaint.getStrokeWidth() / 2;
        // The ring fits the smaller of the padded width and height and is centred in the other.
        // For example, 100x60 content with no padding gives size 60, left 20 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke so the stroke's outer edge stays inside the square instead of
        // being clipped.
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(mOval, mRingPaint);
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise; 25 percent gives a 90
        // degree sweep.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mArcPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The baseline is shifted by half of (ascent + descent), which centres the glyphs
        // vertically on the oval. The percent is truncated, so 99.6 shows as 99%.
        canvas.drawText((int) mProgress + "%", mOval.centerX(), mOval.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // end() jumps the animator to its final value rather than leaving it running for a
            // detached view.
            mAnimator.end();
        }
    }
}
