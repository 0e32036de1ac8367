/*
 * Draws a radar chart with three axes and one triangle per RadarEntity. Each axis runs from 0 at
 * the centre to mAxisMax at the rim. onDraw draws, in order: a web of LAYERS rings (circles or
 * triangles), the axis lines and names, then each class's dots and area. The setters and addData
 * only store values and never redraw, so refreshView must be called after them for the change to
 * show.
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

import com.alvolio.teacher.common.views.chartView.entity.RadarEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart with three axes (平均分, 最高分, 最低分) running from 0 in the middle to the axis
 * maximum at the rim; each {@link RadarEntity} is a triangle in its colour. The web is drawn as
 * circles or as polygons, the values as outlines or as filled areas.
 */
public class RadarChartView extends View {
    /**
     * This order fixes which value goes on which axis: the values in onDraw are built as average,
     * highest, lowest to match it.
     */
    private static final String[] AXIS_NAMES = {"平均分", "最高分", "最低分"};
    /**
     * Five web rings, at 20% steps of the radius.
     */
    private static final int LAYERS = 5;

    private final List<RadarEntity> mData = new ArrayList<>();
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mIsCircle = false;
    private boolean mValueStroke = false;
    private float mAxisMax = 100;

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(Color.parseColor("#dddddd"));
        mWebPaint.setStrokeWidth(dp(1));
        mValuePaint.setStrokeWidth(dp(2));
        mTextPaint.setColor(Color.parseColor("#4a4a4a"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * true: web of circles; false: web of triangles.
     */
    public void setCircle(boolean isCircle) {
        // Takes effect on the next draw; call refreshView to see it.
        mIsCircle = isCircle;
    }

    /**
     * true: values drawn as outlines; false: as half-transparent filled areas.
     */
    public void setValeStroke(boolean valueStroke) {
        mValueStroke = valueStroke;
    }

    /**
     * Score at the rim of every axis (e.g. the exam's full score).
     */
    public void setAxisMax(float axisMax) {
        // Zero or negative falls back to 100, so the division in onDraw never divides by zero.
        mAxisMax = axisMax > 0 ? axisMax : 100;
    }

    /**
     * Sets the classes to show, replacing those shown before.
     */
    public void addData(List<RadarEntity> data) {
        // Replaces the list but does not redraw; refreshView must follow.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void refreshView() {
        invalidate();
    }

    /**
     * A colour that Color.parseColor rejects is drawn gray instead.
     */
    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    /**
     * Axis i sits at -90 + i·120 degrees: 0 points up (-90), 1 to the lower right (30), and 2 to
     * the lower left (150).
     */
    private float angleOf(int axis) {
        // first axis straight up, then clockwise
        return (float) Math.toRadians(-90 + axis * 360f / AXIS_NAMES.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text sizes are kept free around the web for the axis names.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mTextPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        // web
        for (int layer = 1; layer <= LAYERS; layer++) {
            // Radius 200 gives rings at 40, 80, 120, 160 and 200.
            float r = radius * layer / LAYERS;
            if (mIsCircle) {
                canvas.drawCircle(cx, cy, r, mWebPaint);
            } else {
                mPath.reset();
                for (int i = 0; i < AXIS_NAMES.length; i++) {
                    float x = cx + (float) (r * Math.cos(angleOf(i)));
                    float y = cy + (float) (r * Math.sin(angleOf(i)));
                    if (i == 0) {
                        mPath.moveTo(x, y);
                    } else {
                        mPath.lineTo(x, y);
                    }
                }
                mPath.close();
                canvas.drawPath(mPath, mWebPaint);
            }
        }
        // axes and their names
        for (int i = 0; i < AXIS_NAMES.length; i++) {
            float x = cx + (float) (radius * Math.cos(angleOf(i)));
            float y = cy + (float) (radius * Math.sin(angleOf(i)));
            canvas.drawLine(cx, cy, x, y, mWebPaint);
            // Names sit one text size beyond the rim, centred on the axis direction both ways.
            float tx = cx + (float) ((radius + mTextPaint.getTextSize()) * Math.cos(angleOf(i)));
            float ty = cy + (float) ((radius + mTextPaint.getTextSize()) * Math.sin(angleOf(i)))
                    - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            canvas.drawText(AXIS_NAMES[i], tx, ty, mTextPaint);
        }
        // one triangle per class
        for (RadarEntity entity : mData) {
            float[] values = {entity.getAvgScore(), entity.getMaxScore(), entity.getMinScore()};
            mPath.reset();
            for (int i = 0; i < values.length; i++) {
                // Values are scaled by mAxisMax and held to 0..1: with mAxisMax 150, an average of
                // 120 sits at 0.8 of the radius, values above the maximum sit on the rim, and
                // negative values sit at the centre.
                float r = radius * Math.max(0, Math.min(1, values[i] / mAxisMax));
                float x = cx + (float) (r * Math.cos(angleOf(i)));
                float y = cy + (float) (r * Math.sin(angleOf(i)));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
                // Each vertex dot is drawn in full colour before the area, so a filled area lies
                // half-transparent over its own dots.
                mValuePaint.setStyle(Paint.Style.FILL);
                mValuePaint.setColor(parseColor(entity.getColor()));
                canvas.drawCircle(x, y, dp(2.5f), mValuePaint);
            }
            mPath.close();
            int color = parseColor(entity.getColor());
            if (mValueStroke) {
                mValuePaint.setStyle(Paint.Style.STROKE);
                mValuePaint.setColor(color);
            } else {
                mValuePaint.setStyle(Paint.Style.FILL);
                // An alpha of 80 out of 255 lets overlapping classes show through one another.
                mValuePaint.setColor(Color.argb(80, Color.red(color), Color.green(color), Color.blue(color)));
            }
            canvas.drawPath(mPath, mValuePaint);
        }
    }
}
