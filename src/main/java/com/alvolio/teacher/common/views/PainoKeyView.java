/*
 * Draws one key of numbered music notation: a digit, an optional '#' to its left, and dots above
 * or below it. onMeasure works out the size and baseline and stores them in shared fields that
 * onDraw then reads, so drawing relies on a measure pass having run first. Appearance comes from
 * XML attributes or from the setters. setTones maps a numeric code onto the digit and marks in one
 * call.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alvolio.teacher.R;

//琴键
public class PainoKeyView extends View {
    Paint textPaint;
    float textSize;
    int textColor;
    /**
     * Left edge of the digit and its baseline, both set in onMeasure and read in onDraw.
     */
    float textCenterX,textCenterY;

    Paint criclePaint;

    Paint jingPaint;
    /**
     * Dot radius in pixels; it also scales the vertical room above and below the digit.
     */
    float radiu;
    String text;
    boolean hasJing = false;
    boolean hasTopDian = false;
    /**
     * The second top dot; no attribute sets it, only setTones with code 72.
     */
    boolean hasTopDian2 = false;

    boolean hasBottomDian1 = false;
    boolean hasBottomDian2 = false;
    public PainoKeyView(Context context) {
        this(context,null);
    }

    public PainoKeyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PainoKeyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index within the PainoKeyView styleable: 0 colour (default
        // black), 1 dot radius (default 2px), 2 text, 3 text size (default 15px), 4 '#', 5 top
        // dot, 6 and 7 the two bottom dots.
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.PainoKeyView,defStyleAttr,0);
        textColor = typedArray.getColor(0, Color.BLACK);
        radiu = typedArray.getDimension(1,2);
        textSize = typedArray.getDimension(3,15);
        // No default for text; it must be given here or through setText or setTones before the
        // first measure, as measuring and drawing read its length.
        text = typedArray.getString(2);
        hasJing = typedArray.getBoolean(4,false);
        hasTopDian = typedArray.getBoolean(5,false);
        hasBottomDian1 = typedArray.getBoolean(6,false);
        hasBottomDian2 = typedArray.getBoolean(7,false);
        typedArray.recycle();
        init();
    }

    /**
     * All three paints share textColor, so the '#', digit and dots match; the '#' paint also gets
     * textSize so it is sized like the digit.
     */
    public void init() {
        textPaint  = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

        jingPaint = new Paint();
        jingPaint.setColor(textColor);
        jingPaint.setTextSize(textSize);
        jingPaint.setAntiAlias(true);

        criclePaint = new Paint();
        criclePaint.setColor(textColor);
        criclePaint.setAntiAlias(true);
    }

    Paint.FontMetrics fontMetrics;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        String jText = "#";
        jingPaint.getTextBounds(jText,0,jText.length(),rect);
        // The '#' ends one radius left of the digit and is raised by half its own height.
        if(hasJing) {
            canvas.drawText("#", textCenterX - rect.width()-radiu, textCenterY - rect.height() / 2f, jingPaint);
        }

        //画text
        Rect rect1 = new Rect();
        String text1 = text;
        textPaint.getTextBounds(text1,0,text1.length(),rect1);
        canvas.drawText(text1,textCenterX,textCenterY,textPaint);

        fontMetrics = textPaint.getFontMetrics();
        // fontMetrics.top is negative, so top lies above the baseline by the font's ascent while
        // bottom lies below it by its descent.
        float top = textCenterY + fontMetrics.top;
        float bottom = textCenterY + fontMetrics.bottom;
        if(hasBottomDian1 ) {
            // Dots are centred on the digit's glyph bounds, offset by rect1.left, not on its
            // advance width; the first bottom dot sits one radius under the descent, the second
            // four radii under.
            canvas.drawCircle(textCenterX + rect1.width() / 2f + rect1.left, bottom + radiu , radiu, criclePaint);
        }
        if(hasBottomDian2){
            canvas.drawCircle(textCenterX + rect1.width() / 2f + rect1.left, bottom + radiu*4 , radiu, criclePaint);
        }
        if(hasTopDian ){
            canvas.drawCircle(textCenterX + rect1.width() / 2f + rect1.left, top , radiu, criclePaint);
        }
        if(hasTopDian2){
            // The second top dot is stacked four radii above the first.
            canvas.drawCircle(textCenterX + rect1.width() / 2f + rect1.left, top - radiu*4 , radiu, criclePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width=0;
        int height=0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int real_W;

        // With a '#', the width is double the digit width plus the '#' width, and the digit starts
        // at the middle, leaving the left half for the '#'; a 10px digit and an 8px '#' give 36px,
        // with the digit at x=18.
        if(hasJing) {
            real_W = (int)(textPaint.measureText(text) + jingPaint.measureText("#"))*2;
            textCenterX = real_W/2f;
        }else{
            real_W = (int)textPaint.measureText(text);
            textCenterX = 0;
        }

        Rect rect1 = new Rect();
        String text1 = text;
        textPaint.getTextBounds(text1,0,text1.length(),rect1);
        // Height adds twelve radii to the glyph height, and the baseline sits eight radii below
        // that height. A glyph of 11px with radius 2 gives 35px in all and a baseline at 27,
        // leaving eight radii above the digit for top dots and four below for bottom dots.
        int real_H = (int)(rect1.height() + radiu*12);
        textCenterY = rect1.height() + radiu*8;
        // AT_MOST and UNSPECIFIED both take the content size; only EXACTLY uses the size the
        // parent gives.
        switch (widthMode){
            case MeasureSpec.AT_MOST:
                width = real_W;
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = real_W;
                break;
        }
        switch (heightMode){
            case MeasureSpec.AT_MOST:
                height = real_H;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = real_H;
                break;
        }
        setMeasuredDimension(width,height);
    }
    /**
     * The setters only store the value; the change shows at the next measure and draw.
     */
    public void setHasJing(boolean hasJing) {
        this.hasJing = hasJing;
    }

    public void setHasTopDian(boolean hasTopDian) {
        this.hasTopDian = hasTopDian;
    }

    public void setHasBottomDian1(boolean hasBottomDian1) {
        this.hasBottomDian1 = hasBottomDian1;
    }

    public void setHasBottomDian2(boolean hasBottomDian2) {
        this.hasBottomDian2 = hasBottomDian2;
    }

    public void setText(String text) {
        this.text = text;
    }
    public String getText(){
        return text;
    }

    int tones;

    /**
     * Sets the digit and markings for a tone code. It first clears the '#' and the dots it
     * manages, so reusing a view shows only the current code. Codes not listed show "0".
     */
    public void setTones(int tones) {
        this.tones = tones;
        text = "0";
        hasJing = false;
        hasTopDian = false;
        hasTopDian2 = false;
        hasBottomDian1 = false;
        // Codes run in three blocks of twelve: 48–59 carry no dot, 36–47 a bottom dot and 60–71 a
        // top dot. Within a block, the offset from its start picks the digit: 0→1, 1→#1, 2→2,
        // 3→#2, 4→3, 5→4, 6→#4, 7→5, 8→#5, 9→6, 10→#6, 11→7. For example, 61 is offset 1 in the
        // top block, giving '1' with '#' and a top dot.
        switch (tones){
            case 48:text="1";
                break;
            case 36:text="1";
                hasBottomDian1 = true;
                break;
            case 60:text="1";
                hasTopDian = true;
                break;
            case 49:text="1";
                hasJing = true;
                break;
            case 37:text="1";
                hasJing = true;
                hasBottomDian1 = true;
                break;
            case 61:text="1";
                hasJing = true;
                hasTopDian = true;
                break;
            case 50:text="2";
                break;
            case 38:text="2";
                hasBottomDian1 = true;
                break;
            case 62:text="2";
                hasTopDian = true;
                break;
            case 51:text="2";
                hasJing = true;
                break;
            case 39:text="2";
                hasJing = true;
                hasBottomDian1 = true;
                break;
            case 63:text="2";
                hasJing = true;
                hasTopDian = true;
                break;
            case 52:text="3";
                break;
            case 40:text="3";
                hasBottomDian1 = true;
                break;
            case 64:text="3";
                hasTopDian = true;
                break;
            case 53:text="4";
                break;
            case 41:text="4";
                hasBottomDian1 = true;
                break;
            case 65:text="4";
                hasTopDian = true;
                break;
            case 54:text="4";
                hasJing = true;
                break;
            case 42:
                text="4";
                hasJing = true;
                hasBottomDian1 = true;
                break;
            case 66:
                text="4";
                hasJing = true;
                hasTopDian = true;
                break;
            case 55:text="5";
                break;
            case 43:text="5";
                hasBottomDian1 = true;
                break;
            case 67:text="5";
                hasTopDian = true;
                break;
            case 56:text="5";
                hasJing = true;
                break;
            case 44:text="5";
                hasJing = true;
                hasBottomDian1 = true;
                break;
            case 68:text="5";
                hasJing = true;
                hasTopDian = true;
                break;
            case 57:text="6";
                break;
            case 45:text="6";
                hasBottomDian1 = true;
                break;
            case 69:text="6";
                hasTopDian = true;
                break;
            case 58:text="6";
                hasJing = true;
                break;
            case 46:text="6";
                hasJing = true;
                hasBottomDian1 = true;
                break;
            case 70:text="6";
                hasJing = true;
                hasTopDian = true;
                break;
            case 59:text="7";
                break;
            case 47:text="7";
                hasBottomDian1 = true;
                break;
            case 71:text="7";
                hasTopDian = true;
                break;
            // 72, one past the top block, is the only code with two top dots.
            case 72:text="1";
                hasTopDian = true;
                hasTopDian2 = true;
                break;
        }
    }
}
