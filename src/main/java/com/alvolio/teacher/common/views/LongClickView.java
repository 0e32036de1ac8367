/*
 * Tells a short press from a long one by checking, a fixed delay after each touch-down, whether
 * the finger is still down. Touch-down raises a counter and posts a delayed check, and release
 * sets a flag. The check lowers the counter and calls the long listener only when no later press
 * is pending and the flag is clear; otherwise it calls the short one.
 */
package com.alvolio.teacher.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class LongClickView extends ImageView {
    /**
     * Number of presses whose check has not yet run; two quick taps leave it at 2, so the first
     * check sees 1 and reports a short click.
     */
    private int mCounter;//计数器
    /**
     * Delay in milliseconds between touch-down and the long-versus-short check; each down posts
     * with the value current at that moment.
     */
    private int minTime = 300;//点击时长ms
    private boolean isReleased;


    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    /**
     * 释放时的监听器
     */
    private OnMyClickListener shortClickListener;

    public OnMyClickListener getShortClickListener() {
        return shortClickListener;
    }

    public void setShortClickListener(OnMyClickListener shortClickListener) {
        this.shortClickListener = shortClickListener;
    }

    public OnMyLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(OnMyLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * 长按事件的监听器
     */
    private OnMyLongClickListener longClickListener;

    public LongClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public LongClickView(Context context) {
        this(context, null);
    }

    public LongClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LongClickView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }


    private Runnable mLongPressRunnable = new Runnable() {
        /**
         * Decrements the press counter; if no newer press is pending and the finger
         * is still down this is a long click, otherwise a short click.
         */
        @Override
        public void run() {
            mCounter--;
            if (mCounter <= 0 && !isReleased) {
                //long click
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                }
            } else {
                // short click
                if (shortClickListener != null) {
                    shortClickListener.onClick();
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Handling events here without calling super means the view's own onTouchEvent and any
        // OnTouchListener never see them, and returning true keeps the whole gesture coming. A
        // release after the check has run triggers nothing further.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCounter++;
                isReleased = false;
                //delay execution mLongPressRunnable
                postDelayed(mLongPressRunnable, minTime);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isReleased = true;
                break;
        }
        return true;
    }

    /**
     * The click listener
     */
    public interface OnMyClickListener {
        void onClick();
    }

    /**
     * Long time listening
     */
    public interface OnMyLongClickListener {
        void onLongClick();
    }
}
