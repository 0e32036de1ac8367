/*
 * Keeps text on one line and refits it whenever the text or the view's width changes. The text
 * size in effect at construction is the upper bound. refitText measures with a scratch Paint,
 * lowering the size one pixel at a time down to 8px, and only then sets the result on the view.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Single-line TextView that shrinks its text size until the text fits its width.
 */
public class FitTextView extends AppCompatTextView {
    /**
     * A floor in raw pixels, not scaled by density; text that is still too wide at this size is
     * left at this size.
     */
    private static final float MIN_TEXT_SIZE_PX = 8f;
    private float mMaxTextSize;
    private final Paint mTestPaint = new Paint();

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only read here, so later setTextSize calls made outside refitText don't change the
        // bound.
        mMaxTextSize = getTextSize();
        setSingleLine();
    }

    private void refitText(String text, int viewWidth) {
        int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        if (availableWidth <= 0 || text == null) {
            return;
        }
        float size = mMaxTextSize;
        // Copies the view's typeface and other paint settings, so measurements match drawing
        // without touching the real paint.
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        // With a 20px maximum, text 130px wide at 20px and 100px available, the size steps down
        // until the measured width is at most 100 or the size reaches 8.
        while (size > MIN_TEXT_SIZE_PX && mTestPaint.measureText(text) > availableWidth) {
            size -= 1;
            mTestPaint.setTextSize(size);
        }
        // Skipping an unchanged size avoids a setTextSize call and the relayout it triggers.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0, so refitText returns early and onSizeChanged
        // does the first fit.
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
