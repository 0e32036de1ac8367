/*
 * Draws a ring chart with one slice per PieDataEntity. setDataList copies the entries, clears any
 * selection and calls computeAngles. That turns the slice weights into start and sweep angles,
 * starting at the top and running clockwise. onDraw draws only the slices that fall within
 * mDrawnAngle, which startAnimation grows from 0 to 360. The selected slice is pushed outward, and
 * a white circle turns the pie into a ring with text in its middle. When clicking is on,
 * onTouchEvent maps a tap in the ring to a slice by its angle and toggles the selection.
 */
package com.alvolio.teacher.common.views.chartView.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alvolio.teacher.common.views.chartView.entity.PieDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart of {@link PieDataEntity} slices, sized by their values (or by their percent when all
 * values are 0). The middle shows the total number of people; when clicking is on, a tapped
 * slice moves out and the middle shows its name and percent.
 */
public class PieChart extends View {
    private final List<PieDataEntity> mDataList = new ArrayList<>();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSmallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Parallel to mDataList and rebuilt only by computeAngles, so index i is slice i; both arrays
     * stay empty until data is set.
     */
    private float[] mStartAngles = new float[0];
    private float[] mSweepAngles = new float[0];
    /**
     * Shown in the middle while no slice is selected.
     */
    private int mTotalP = 0;
    private boolean mCanClick = false;
    /**
     * Index of the pushed-out slice, or -1 for none; it is reset by new data and by turning
     * clicking off.
     */
    private int mSelected = -1;
    /**
     * Part of the circle drawn so far, 0 to 360.
     */
    private float mDrawnAngle = 360;
    private ValueAnimator mAnimator;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.parseColor("#4a4a4a"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(18));
        mSmallTextPaint.setColor(Color.parseColor("#9b9b9b"));
        mSmallTextPaint.setTextAlign(Paint.Align.CENTER);
        mSmallTextPaint.setTextSize(sp(12));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Number of people shown in the middle.
     */
    public void setTotalP(int totalP) {
        // Only the number changes; the label beside it stays fixed.
        mTotalP = totalP;
        invalidate();
    }

    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
        // Turning clicking off drops the selection, so no slice stays pushed out.
        if (!canClick) {
            mSelected = -1;
        }
        invalidate();
    }

    public void setDataList(List<PieDataEntity> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        mSelected = -1;
        // Angles are worked out here, once per data change, rather than on every draw.
        computeAngles();
        invalidate();
    }

    /**
     * Strips "%" so that "45%" and "45" both give 45; null or text that is not a number gives 0.
     */
    private static float parse(String text) {
        try {
            return text == null ? 0 : Float.parseFloat(text.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void computeAngles() {
        int n = mDataList.size();
        float[] weights = new float[n];
        float sum = 0;
        for (int i = 0; i < n; i++) {
            // Negative values count as 0 and get no slice.
            weights[i] = Math.max(0, mDataList.get(i).getValue());
            sum += weights[i];
        }
        // When every value is 0, or the list is empty, the percent texts are used as weights
        // instead: rates "30" and "70" give sweeps of 108° and 252°.
        if (sum <= 0) {
            for (int i = 0; i < n; i++) {
                weights[i] = Math.max(0, parse(mDataList.get(i).getRate()));
                sum += weights[i];
            }
        }
        mStartAngles = new float[n];
        mSweepAngles = new float[n];
        // Canvas angles run clockwise from 3 o'clock, so -90 is the top. Weights 1 and 3 give
        // sweeps of 90 and 270, starting at -90 and 0.
        float start = -90;
        for (int i = 0; i < n; i++) {
            mStartAngles[i] = start;
            // A zero total gives every slice a zero sweep, so nothing is drawn but the hole and
            // its text.
            mSweepAngles[i] = sum > 0 ? 360 * weights[i] / sum : 0;
            start += mSweepAngles[i];
        }
    }

    /**
     * Draws the slices growing round the circle over duration milliseconds.
     */
    public void startAnimation(int duration) {
        // Cancels a running animation so two animators do not both set mDrawnAngle.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // mDrawnAngle starts at 360, so without this call the ring appears whole at once.
        mAnimator = ValueAnimator.ofFloat(0, 360);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDrawnAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 90% of half the smaller padded side. Half-side 100 gives radius 90 and a
        // push of 8, so a selected slice reaches 98 and stays inside.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        if (radius <= 0) {
            return;
        }
        float offset = radius / 0.9f * 0.08f;
        // With mDrawnAngle at 360, end is 270, which is the end of the last slice.
        float end = -90 + mDrawnAngle;
        for (int i = 0; i < mSweepAngles.length; i++) {
            float start = mStartAngles[i];
            // Starts only increase, so once one slice starts past the drawn part, all the later
            // ones do too.
            if (start >= end) {
                break;
            }
            // Cuts the last visible slice at end: with mDrawnAngle 100, end is 10, so a slice
            // starting at 0 with sweep 90 shows 10°.
            float sweep = Math.min(mSweepAngles[i], end - start);
            float dx = 0, dy = 0;
            if (i == mSelected) {
                // The push follows the middle of the full sweep, so its direction stays the same
                // while the slice is still growing.
                double middle = Math.toRadians(start + mSweepAngles[i] / 2);
                dx = (float) (offset * Math.cos(middle));
                dy = (float) (offset * Math.sin(middle));
            }
            mOval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            mSlicePaint.setColor(parseColor(mDataList.get(i).getColor()));
            canvas.drawArc(mOval, start, sweep, true, mSlicePaint);
        }
        // the hole of the ring, with the text in it
        canvas.drawCircle(cx, cy, radius * 0.55f, mHolePaint);
        // The hole is 55% of the radius and stays at the centre, so a pushed-out slice also shows
        // a hole and the text does not move.
        String big;
        String small;
        // The bounds check keeps a stale index from reading past the list.
        if (mSelected >= 0 && mSelected < mDataList.size()) {
            big = mDataList.get(mSelected).getRate() + "%";
            small = mDataList.get(mSelected).getName();
        } else {
            big = String.valueOf(mTotalP);
            small = "总人数";
        }
        // The big text's baseline is the centre, so it sits above it; the small text hangs from
        // 4sp below.
        canvas.drawText(big, cx, cy, mTextPaint);
        canvas.drawText(small == null ? "" : small, cx, cy - mSmallTextPaint.ascent() + sp(4), mSmallTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not clickable or empty, default handling applies and no slice can be selected.
        if (!mCanClick || mSweepAngles.length == 0) {
            return super.onTouchEvent(event);
        }
        // Returning true for every event, ACTION_DOWN included, makes the view receive the
        // matching ACTION_UP, which is the only action that changes the selection.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
            double distance = Math.sqrt(dx * dx + dy * dy);
            int hit = -1;
            // Only taps in the ring count, between 55% and 100% of this radius; a tap in the hole
            // or outside gives hit -1.
            if (distance <= radius && distance >= radius * 0.55f) {
                // Screen y points down, so atan2 gives clockwise degrees from 3 o'clock in
                // -180..180, the same convention drawArc uses.
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                // angles run from -90 (top) clockwise to 270
                if (angle < -90) {
                    // Moves the upper-left quarter to the end of the range: -135 becomes 225,
                    // matching slice starts that run from -90 up to 270.
                    angle += 360;
                }
                for (int i = 0; i < mSweepAngles.length; i++) {
                    // Each range is half-open, so a tap on a shared border belongs to the later
                    // slice.
                    if (angle >= mStartAngles[i] && angle < mStartAngles[i] + mSweepAngles[i]) {
                        hit = i;
                        break;
                    }
                }
            }
            // Tapping the selected slice again deselects it, and a tap that misses clears the
            // selection.
            mSelected = hit == mSelected ? -1 : hit;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // jumps to the whole circle
            mAnimator.end();
        }
    }
}
