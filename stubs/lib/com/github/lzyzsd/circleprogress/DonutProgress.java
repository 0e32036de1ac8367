/*
 * Stand-in for com.github.lzyzsd.circleprogress.DonutProgress (the served 1.1.0 lacks setText
 * and setContentText): a ring whose finished arc shows progress/max, starting at the top and
 * running clockwise, with a text in the middle. The text is the one given to setText, otherwise
 * the content text (or the progress number) followed by the suffix ("%" by default). No custom
 * XML attributes.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {

    private float progress = 0;
    private int max = 100;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private int textColor = Color.rgb(66, 145, 241);
    private String text;
    private String contentText;
    private String suffixText = "%";

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reaches only View here. The library's constructor also reads its XML attributes, which
     * this stub ignores.
     */
    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return (int) progress;
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /**
     * Values above max draw a full ring, below 0 an empty one.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 最大值须大于 0，否则不变。
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Replaces the whole middle text; null goes back to progress + suffix.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Shown instead of the progress number, still followed by the suffix.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    /**
     * The middle text as drawn.
     */
    public String getDrawText() {
        if (text != null) {
            return text;
        }
        String number = contentText;
        if (number == null) {
            number = progress == (int) progress ? String.valueOf((int) progress) : String.valueOf(progress);
        }
        return number + (suffixText == null ? "" : suffixText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minSize = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(minSize, widthMeasureSpec), resolveSize(minSize, heightMeasureSpec));
    }

    /** Diameter available for the ring. */
    protected float getDiameter() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float diameter = getDiameter();
        if (diameter <= 0) {
            return;
        }
        float stroke = Math.max(2f, diameter / 12f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (diameter - stroke) / 2f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float sweep = Math.max(0f, Math.min(progress, max)) / max * 360f;
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(unfinishedStrokeColor);
        canvas.drawArc(ringRect, -90f + sweep, 360f - sweep, false, ringPaint);
        ringPaint.setColor(finishedStrokeColor);
        canvas.drawArc(ringRect, -90f, sweep, false, ringPaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(diameter / 5f);
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getDrawText(), cx, baseline, textPaint);
    }
}
