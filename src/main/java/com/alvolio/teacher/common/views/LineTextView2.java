/*
 * Holds its own copy of a list of strings and lays them out in rows. Each item is its text width
 * plus 8dp of padding on both sides, and an item that would pass the content width starts a new
 * row unless it is first in its row. rowCount and onDraw apply the same wrap rule, so at the same
 * width the measured height and the drawn rows agree. A row is the font's ascent-to-descent height
 * with 4dp between rows, and a 1dp grey divider is drawn at the left of every item except the
 * first in its row.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows texts in a row separated by thin vertical lines, wrapping onto further rows when the
 * width is used up.
 */
public class LineTextView2 extends View {
    /**
     * setTexts replaces the contents of this list rather than keeping the caller's list.
     */
    private final List<String> mTexts = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemPadding;
    private final float mRowSpacing;

    public LineTextView2(Context context) {
        this(context, null);
    }

    public LineTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.parseColor("#4a4a4a"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.parseColor("#c8c8c8"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // Converted from dp to pixels once, at construction, using the display density.
        mItemPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRowSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setTexts(List<String> texts) {
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        // requestLayout because the row count, and with it the height, may change; invalidate
        // redraws when the size stays the same.
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so this is the full line height; ascent -30 and descent 8 give 38.
        return fm.descent - fm.ascent;
    }

    /**
     * Number of rows the texts need at the given content width.
     */
    private int rowCount(float contentWidth) {
        // No texts means no rows and so zero content height.
        if (mTexts.isEmpty()) {
            return 0;
        }
        int rows = 1;
        float x = 0;
        for (String text : mTexts) {
            float w = mTextPaint.measureText(text) + 2 * mItemPadding;
            // With a content width of 200 and item widths 90, 90 and 50, the first two fit in 180
            // and 180+50 passes 200, so there are 2 rows.
            if (x > 0 && x + w > contentWidth) {
                rows++;
                x = 0;
            }
            x += w;
        }
        return rows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, the width is the sum of all items plus padding, so every item fits
        // on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getPaddingLeft() + getPaddingRight();
            for (String text : mTexts) {
                width += (int) Math.ceil(mTextPaint.measureText(text) + 2 * mItemPadding);
            }
        }
        // Under AT_MOST or EXACTLY the full spec size is used as the width, and rows are counted
        // at that width.
        int rows = rowCount(width - getPaddingLeft() - getPaddingRight());
        // Height is rows times row height plus the spacing between rows, rounded up; 2 rows of
        // 38px with 4px spacing give 80, plus padding.
        int height = (int) Math.ceil(rows * rowHeight() + Math.max(0, rows - 1) * mRowSpacing)
                + getPaddingTop() + getPaddingBottom();
        // resolveSize can make the height smaller than this computed value when the height spec
        // sets a limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float rowHeight = rowHeight();
        float x = 0;
        float top = getPaddingTop();
        boolean firstInRow = true;
        for (String text : mTexts) {
            float w = mTextPaint.measureText(text) + 2 * mItemPadding;
            // Same wrap rule as rowCount, which keeps the drawn rows within the measured height.
            if (!firstInRow && x + w > contentWidth) {
                x = 0;
                top += rowHeight + mRowSpacing;
                firstInRow = true;
            }
            if (!firstInRow) {
                float lineX = getPaddingLeft() + x;
                // The divider spans the middle 70% of the row height at the item's left edge.
                canvas.drawLine(lineX, top + rowHeight * 0.15f, lineX, top + rowHeight * 0.85f, mLinePaint);
            }
            // A baseline of top minus ascent puts the text's ascent at the row's top, and the text
            // starts after the item's left padding.
            canvas.drawText(text, getPaddingLeft() + x + mItemPadding, top - fm.ascent, mTextPaint);
            x += w;
            firstInRow = false;
        }
    }
}
