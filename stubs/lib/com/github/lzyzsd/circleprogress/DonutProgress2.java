/*
 * Stand-in for com.github.lzyzsd.circleprogress.DonutProgress2: a DonutProgress with a second,
 * smaller grey line of text under the middle text (setInnerBottomText).
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class DonutProgress2 extends DonutProgress {

    private String innerBottomText = "";
    private final Paint bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DonutProgress2(Context context) {
        this(context, null);
    }

    public DonutProgress2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setColor(Color.GRAY);
    }

    public String getInnerBottomText() {
        return innerBottomText;
    }

    public void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float diameter = getDiameter();
        if (diameter <= 0 || innerBottomText == null || innerBottomText.length() == 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        bottomTextPaint.setTextSize(diameter / 9f);
        canvas.drawText(innerBottomText, cx, cy + diameter / 4f, bottomTextPaint);
    }
}
