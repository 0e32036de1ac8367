/*
 * Paints three stacked colour bands across the view, drawing each pixel column as a short line
 * between band boundaries that sit below two thirds of the height. While isRun is false, the
 * boundaries are flat offsets of 0, 20 and 50 pixels. While it is true, they follow a sine of
 * angle plus the column index in degrees, with amplitudes 1, 10 and 20. The inner drawThread sets
 * isRun and advances angle by one degree per loop, wrapping at 360, and onDraw reads both fields.
 */
package com.alvolio.teacher.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正弦曲线
 */
public class SineView extends View {
    private boolean isRun = false;
    private int angle = 0;
    Paint paint1 = new Paint();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();


    public SineView(Context context) {
        super(context);
    }

    public SineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.setBackgroundColor(Color.TRANSPARENT);
        int mHeight = getHeight();
        int mWidth = getWidth();
        paint1.setColor(Color.rgb(205, 243, 246));
        paint2.setAlpha(200);
        paint2.setColor(Color.rgb(150, 206, 231));
        paint3.setAlpha(150);
        paint3.setColor(Color.rgb(89, 186, 231));
        // Example: a height of 300 puts the base at 200. Idle, the bands span 200–220, 220–250 and
        // 250–300. Running, a column where angle plus i is 90 gives 201–230, 230–270 and 270–300.
        for (int i = 0; i < mWidth; i++) {
            double y = 0;
            double y1 = 20;
            double y2 = 50;
            if (isRun) {
                y = Math.sin((angle + i) * Math.PI / 180);
                y1 = 20 + 10 * Math.sin((angle + i) * Math.PI / 180);
                y2 = 50 + 20 * Math.sin((angle + i) * Math.PI / 180);
            }
            canvas.drawLine((int) i, (int) (mHeight / 1.5 + y), i + 1, (int) (mHeight / 1.5 + y1), paint1);
            canvas.drawLine((int) i, (int) (mHeight / 1.5 + y1), i + 1, (int) (mHeight / 1.5 + y2), paint2);
            canvas.drawLine((int) i, (int) (mHeight / 1.5 + y2), i + 1, mHeight, paint3);
        }
    }

    class drawThread extends Thread {
        public drawThread() {
        }

        @Override
        public void run() {
            while (isRun) {
                angle++;
                if (angle == 360) {
                    angle = 0;
                }
                try {
                    sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Sets isRun before the loop starts so that run does not exit at once, then runs this loop
         * on a new Thread that wraps this one.
         */
        public void start() {
            isRun = true;
            new Thread(this).start();
        }
    }

}
