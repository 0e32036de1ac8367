package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose text set by {@link #setAlingText(String)} is spread over the whole width, first
 * character at the left edge and last at the right, so labels of different lengths line up.
 */
public class AlignTextView extends AppCompatTextView {
    private String mAlignText;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlingText(String text) {
        mAlignText = text;
        // Keeps the normal measuring of the text; drawing is done in onDraw.
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Under two characters there is no gap to share (count - 1 would be 0), so normal drawing
        // is used.
        if (mAlignText == null || mAlignText.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped, so the colour and drawable state it would set on the shared
        // paint are set here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float textWidth = paint.measureText(mAlignText);
        int count = mAlignText.length();
        // Spare width shared between characters: 4 characters of 60 px total in 120 px give 20 px
        // gaps. Wider text gets gap 0 and runs past the right edge.
        float gap = Math.max(0, (width - textWidth) / (count - 1));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres vertically: (ascent + descent) / 2 is the offset from the baseline to the middle
        // of the glyphs.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (fm.ascent + fm.descent) / 2f;
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            String ch = String.valueOf(mAlignText.charAt(i));
            canvas.drawText(ch, x, baseline, paint);
            x += paint.measureText(ch) + gap;
        }
    }
}
