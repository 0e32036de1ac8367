/*
 * Draws a horizontal rounded progress bar whose fill colour depends on currentCount divided by
 * maxCount: blue up to half, orange up to three quarters and red above. onMeasure stores the width
 * and height that onDraw uses, falling back to 15dp of height when the parent does not fix it.
 * onDraw paints a white rounded background and then the fill. setCurrentCount clamps against
 * whatever maxCount is set at that moment and then requests a redraw.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpringProgressView extends View {

    //画笔
    private Paint mPaint;

    /**
     * Set in onMeasure and read in onDraw; both stay 0 until the view is measured.
     */
    private int mWidth;
    private int mHeight;
    //当前进度
    private float currentCount;
    //最大值
    private float maxCount;
    //分段的颜色
    private static final int SECTION_COLORS[] = {0xFF00FF00, 0xFFFFFF00, 0xFFff0000};

    private int BLUE = Color.parseColor("#2880bb"),
            ORANGE = Color.parseColor("#ff8f0b"),
            RED = Color.parseColor("#e60000");

    public SpringProgressView(Context context) {
        super(context);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画笔
        mPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
        //圆角度半径
        int round = mHeight / 2;
        mPaint.setColor(Color.rgb(71, 76, 80));
        //黑的背景
        RectF rectBg = new RectF(0, 0, mWidth, mHeight);
        mPaint.setColor(Color.WHITE);
        // A corner radius of half the height makes both ends fully round; the rect is inset 2
        // pixels on every side.
        RectF rectBlackBg = new RectF(2, 2, mWidth - 2, mHeight - 2);
        canvas.drawRoundRect(rectBlackBg, round, round, mPaint);
        // 画进度
        drawProgressWithOneColor(canvas, round);
    }

    private void drawProgressWithOneColor(Canvas canvas, int round) {
        //当前进度的位置点
        float section = currentCount / maxCount;
        //需要画的进度值
        RectF rectProgressBg = new RectF(2, 2, (mWidth - 2) * section, mHeight - 2);
        // Example: width 200, currentCount 60 and maxCount 100 give a section of 0.6, a fill right
        // edge of 198 × 0.6 = 118.8, and orange. A section of exactly 0 draws a transparent rect.
        // With maxCount 0, the ratio 0/0 is NaN, which fails every test, so no fill is drawn.
        if (section <= 0.5f) {
            if (section == 0) {
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
            } else {
                mPaint.setColor(BLUE);
                canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
            }
        } else if (section > 0.5f && section <= 0.75f) {
            mPaint.setColor(ORANGE);
            canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
        } else if (section > 0.75f) {
            mPaint.setColor(RED);
            canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
        }
    }

    /**
     * Layered variant inset by 3 pixels. Beyond half, it draws the full fill in yellow or red and
     * then repaints the lower bands on top: green up to 0.5 and yellow up to 0.75. The bar
     * therefore shows each section reached.
     */
    private void drawProgress(Canvas canvas, int round) {
        //当前进度的位置点
        float section = currentCount / maxCount;
        //需要画的进度值
        RectF rectProgressBg = new RectF(3, 3, (mWidth - 3) * section, mHeight - 3);

        if (section <= 0.5f) {
            if (section == 0) {
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
            } else {
                //绿色
                mPaint.setColor(0xFF00FF00);
                canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
            }
        } else if (section > 0.5f && section <= 0.75f) {
            //层叠关系
            //画黄色
            mPaint.setColor(0xFFFFFF00);
            canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
            //画绿色
            RectF rectProgressBgGREEN = new RectF(3, 3, (mWidth - 3) * 0.5f, mHeight - 3);
            mPaint.setColor(0xFF00FF00);
            canvas.drawRoundRect(rectProgressBgGREEN, round, round, mPaint);
        } else if (section > 0.75f) {

            mPaint.setColor(0xFFff0000);
            canvas.drawRoundRect(rectProgressBg, round, round, mPaint);

            RectF rectProgressBgYELLOW = new RectF(3, 3, (mWidth - 3) * 0.75f, mHeight - 3);
            mPaint.setColor(0xFFFFFF00);
            canvas.drawRoundRect(rectProgressBgYELLOW, round, round, mPaint);

            //画绿色
            RectF rectProgressBgGREEN = new RectF(3, 3, (mWidth - 3) * 0.5f, mHeight - 3);
            mPaint.setColor(0xFF00FF00);
            canvas.drawRoundRect(rectProgressBgGREEN, round, round, mPaint);
        }
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 1.5, 15dp gives 22.5 + 0.5 = 23 pixels.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    //设置最大值
    public void setMaxCount(float x) {
        this.maxCount = x;
    }

    //设置当前的进度
    public void setCurrentCount(float x) {
        // Only the upper bound is enforced; a value below zero is stored as it is.
        this.currentCount = x > maxCount ? maxCount : x;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //获取宽、高的模式
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width follows the parent's size under EXACTLY or AT_MOST and is 0 when UNSPECIFIED.
        // Height is taken from the spec only under EXACTLY; otherwise it is 15dp.
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST)
            mWidth = widthSpecSize;
        else
            mWidth = 0;
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED)
            mHeight = dipToPx(15);
        else
            mHeight = heightSpecSize;

        setMeasuredDimension(mWidth, mHeight);
    }
}
