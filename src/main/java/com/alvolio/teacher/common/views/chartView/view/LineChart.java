/*
 * Draws two lines over a list of classes: standard deviation and relative standard deviation, each
 * point labelled with its value. setData copies the entries and asks for a redraw, and onDraw then
 * does all the work. It works out the plot box from padding and text height, draws the legend,
 * finds one shared y maximum for both series and rounds it up with niceMax, draws the grid, and
 * places the x positions. drawLine is then called once per series. The text, point and line paints
 * are shared, so each step sets the alignment and colour it needs before drawing.
 */
package com.alvolio.teacher.common.views.chartView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alvolio.teacher.common.views.chartView.entity.ChartEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of the classes (x axis, by name) with two lines: standard deviation (标准差) and
 * relative standard deviation (相对标准差). The y axis runs from 0 to a round value above the
 * largest figure; each point is labelled with its value.
 */
public class LineChart extends View {
    private static final int COLOR_STD = Color.parseColor("#58aacb");
    private static final int COLOR_RLT = Color.parseColor("#f5a623");
    /**
     * Number of grid intervals: 4 gives five grid lines, at 0, 1/4, 1/2, 3/4 and all of yMax.
     */
    private static final int Y_STEPS = 4;

    /**
     * The chart's own list; setData replaces its contents, so later adds or removes in the
     * caller's list do not change what is drawn.
     */
    private final List<ChartEntity> mData = new ArrayList<>();
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for both series; drawLine resets it before building each one.
     */
    private final Path mPath = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAxisPaint.setColor(Color.parseColor("#dddddd"));
        mAxisPaint.setStrokeWidth(dp(1));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(2));
        mPointPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.parseColor("#4a4a4a"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A null list clears the chart; the legend and grid are still drawn, scaled to 0..1.
     */
    public void setData(List<ChartEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        invalidate();
    }

    /**
     * A missing figure counts as 0, both when finding the axis maximum and when placing its point.
     */
    private static float valueOf(Float value) {
        return value == null ? 0 : value;
    }

    /**
     * A round maximum for the y axis at or above max, e.g. 222.4 gives 250.
     */
    private static float niceMax(float max) {
        // Empty data, or data that is all zero or null, gives an axis of 0..1, so the later value
        // / yMax never divides by zero.
        if (max <= 0) {
            return 1;
        }
        // The largest power of ten not above max, e.g. 222.4 gives 100.
        double magnitude = Math.pow(10, Math.floor(Math.log10(max)));
        double[] steps = {1, 1.5, 2, 2.5, 3, 4, 5, 6, 8, 10};
        // Takes the first step whose multiple reaches max: for 222.4 this tries 100, 150, 200,
        // then 250, which is ≥ 222.4 and is returned.
        for (double step : steps) {
            if (step * magnitude >= max) {
                return (float) (step * magnitude);
            }
        }
        return (float) (10 * magnitude);
    }

    private static String format(float value) {
        // Whole values print without a decimal (3.0 gives "3"); others print with one decimal via
        // String.format in the default locale (2.46 gives "2.5").
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        // 36dp on the left holds the y labels, which are drawn right-aligned 4dp left of this
        // edge.
        float left = getPaddingLeft() + dp(36);
        float right = getWidth() - getPaddingRight() - dp(16);
        // Room above the plot for two text lines: one for the legend and one for the labels above
        // the highest points.
        float top = getPaddingTop() + textHeight * 2 + dp(8);
        float bottom = getHeight() - getPaddingBottom() - textHeight - dp(8);
        // A view too small for the plot box draws nothing, not even the legend.
        if (right <= left || bottom <= top) {
            return;
        }

        // legend
        float legendY = getPaddingTop() + textHeight;
        // drawLegend returns the x just after its text, so the second entry starts 16dp after the
        // first one ends.
        float legendX = left;
        legendX = drawLegend(canvas, legendX, legendY, COLOR_STD, "标准差");
        drawLegend(canvas, legendX + dp(16), legendY, COLOR_RLT, "相对标准差");

        float max = 0;
        for (ChartEntity entity : mData) {
            // The maximum is taken over both series, so the two lines share one y scale.
            max = Math.max(max, Math.max(valueOf(entity.getStdVariance()), valueOf(entity.getRltStdDeviation())));
        }
        float yMax = niceMax(max);

        // y axis grid with labels
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_STEPS; i++) {
            // i = 0 is the bottom and i = Y_STEPS the top; with yMax 250 the labels read 0, 62.5,
            // 125, 187.5 and 250.
            float y = bottom - (bottom - top) * i / Y_STEPS;
            canvas.drawLine(left, y, right, y, mAxisPaint);
            // Shifting by half of (ascent + descent) centres the label vertically on its grid
            // line.
            canvas.drawText(format(yMax * i / Y_STEPS), left - dp(4), y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
        if (mData.isEmpty()) {
            return;
        }

        // x positions and class names
        int n = mData.size();
        float[] xs = new float[n];
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            // One class sits in the middle; otherwise classes are spread evenly with a 12dp inset
            // at each end, so three classes sit at left+12dp, at the centre, and at right−12dp.
            xs[i] = n == 1 ? (left + right) / 2 : left + dp(12) + (right - left - dp(24)) * i / (n - 1);
            String name = mData.get(i).getName();
            // Ascent is negative, so subtracting it puts the top of the name 4dp below the axis.
            canvas.drawText(name == null ? "" : name, xs[i], bottom + dp(4) - mTextPaint.ascent(), mTextPaint);
        }

        // The standard deviation line is drawn first, so the relative line lies on top where they
        // cross.
        drawLine(canvas, xs, top, bottom, yMax, true);
        drawLine(canvas, xs, top, bottom, yMax, false);
    }

    /**
     * Draws an 8dp square whose bottom sits on the text baseline, then the text 4dp after it, and
     * returns the x where the text ends.
     */
    private float drawLegend(Canvas canvas, float x, float y, int color, String text) {
        mPointPaint.setColor(color);
        float size = dp(8);
        canvas.drawRect(x, y - size, x + size, y, mPointPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x + size + dp(4), y, mTextPaint);
        return x + size + dp(4) + mTextPaint.measureText(text);
    }

    /**
     * Builds one series as a polyline, then draws a dot and a value label at each point; std
     * chooses the series and its colour.
     */
    private void drawLine(Canvas canvas, float[] xs, float top, float bottom, float yMax, boolean std) {
        int color = std ? COLOR_STD : COLOR_RLT;
        mLinePaint.setColor(color);
        mPointPaint.setColor(color);
        mPath.reset();
        float[] ys = new float[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ChartEntity entity = mData.get(i);
            float value = valueOf(std ? entity.getStdVariance() : entity.getRltStdDeviation());
            // Values above yMax are held at the top edge; e.g. 125 with yMax 250 sits halfway up
            // the plot.
            ys[i] = bottom - (bottom - top) * Math.min(1, value / yMax);
            if (i == 0) {
                mPath.moveTo(xs[i], ys[i]);
            } else {
                mPath.lineTo(xs[i], ys[i]);
            }
        }
        // The path is drawn before the dots, so the dots cover the joints of the line.
        canvas.drawPath(mPath, mLinePaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xs.length; i++) {
            canvas.drawCircle(xs[i], ys[i], dp(3), mPointPaint);
            ChartEntity entity = mData.get(i);
            float value = valueOf(std ? entity.getStdVariance() : entity.getRltStdDeviation());
            // Each label is centred 6dp above its point.
            canvas.drawText(format(value), xs[i], ys[i] - dp(6), mTextPaint);
        }
    }
}
