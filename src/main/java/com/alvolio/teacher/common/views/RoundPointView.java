/*
 * Draws one filled circle in the padded area. It is red until setPointColor changes the paint's
 * colour and redraws.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled dot (red unless set) as large as the view allows.
 */
public class RoundPointView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundPointView(Context context) {
        this(context, null);
    }

    public RoundPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#ff4a4a"));
    }

    public void setPointColor(int color) {
        // invalidate makes the new colour show without waiting for some other redraw.
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the smaller padded side, so a 40x20 content area gets a radius of 10,
        // centred. The dot therefore never spills into the padding.
        float radius = Math.min(w, h) / 2f;
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, radius, mPaint);
    }
}
