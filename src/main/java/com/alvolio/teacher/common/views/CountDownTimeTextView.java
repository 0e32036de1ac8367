/*
 * Text view that counts a number of seconds down and shows it as hours:minutes:seconds. A
 * java.util.Timer fires each second on its own thread and only sends message 1 to han, whose
 * handleMessage lowers totle_time and redraws the text. isRun guards the timer: initTimer and
 * restart create one only when none is running, and pause and clearTimer cancel it.
 */
package com.alvolio.teacher.common.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时控件
 */
public class CountDownTimeTextView extends TextView {
    private Context mContext;
    private int seconds;
    private int minutes;
    private int hours;
    private boolean isRun = false;
    private Timer t;
    private TimerTask tt;
    /**
     * Remaining seconds, and the only value ticks count from; the display fields are derived from
     * it.
     */
    private int totle_time;
    private static final String INITIALTIME = "00:00:00";

    public CountDownTimeTextView(Context context) {
        super(context);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountDownTimeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /***
     * 初始化并启动计时器
     * @param time 传递秒为单位的时间
     */
    public void initTimer(int time) {
        // Stored even when a timer is already running, so the running timer keeps ticking but
        // continues from the new value.
        totle_time = time;
        if (!isRun) {
            isRun = true;
            t = new Timer();
            tt = new TimerTask() {

                public void run() {
                    // setText must run on the UI thread, so the Timer thread only signals han,
                    // which runs on the looper of the thread that created this view.
                    han.sendEmptyMessage(1);
                }
            };
            //初始时间不走
            setText(INITIALTIME);

            // hours is never derived from the count, so minutes holds every whole minute; for
            // example, 3725 gives minutes 62 and seconds 5.
            hours = 0;
            minutes = time / 60;
            seconds = time % 60;
            setText(StringUtils.friendlyStr(hours) + ":" + StringUtils.friendlyStr(minutes) + ":" + StringUtils.friendlyStr(seconds));
            t.schedule(tt, 1000, 1000);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (isRun) {
            isRun = false;
            if (tt != null) {
                tt.cancel();
                tt = null;
            }
            if (t != null) {
                t.cancel();
            }
            t = null;
        }
    }

    /**
     * 继续
     */
    public void restart() {
        if (!isRun) {
            isRun = true;
            t = new Timer();
            tt = new TimerTask() {
                public void run() {
                    han.sendEmptyMessage(1);
                }
            };
            setText(StringUtils.friendlyStr(hours) + ":" + StringUtils.friendlyStr(minutes) + ":" + StringUtils.friendlyStr(seconds));
            // Delay 0 makes the first tick run at once, lowering the count by one right after
            // resuming.
            t.schedule(tt, 0, 1000);
        }
    }

    /**
     * 清除计时器
     */
    public void clearTimer() {
        // totle_time is zeroed even when no timer is running, but the text and fields reset only
        // if one was active, so clearing while paused leaves the old time on screen.
        totle_time = 0;
        if (isRun) {
            isRun = false;
            if (tt != null) {
                tt.cancel();
                tt = null;
            }
            if (t != null) {
                t.cancel();
            }
            t = null;
            setText(INITIALTIME);
            hours = 0;
            minutes = 0;
            seconds = 0;
        }
    }

    public void onDestroy() {
        Map<String, Long> map = BaseApplication.getInstance().getMap();
        if (map == null) {
            map = new HashMap<>();
        }
        clearTimer();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * 设置倒计时时间设置倒计时要上课的时间 00:00:00
     * 不包含多余数据
     */
    public void setTime(int time){
        // Only the display changes and totle_time is untouched, so the next tick shows the count
        // from totle_time again.
        minutes = time/60;
        seconds = time%60;
        setText(StringUtils.friendlyStr(hours) + ":" + StringUtils.friendlyStr(minutes) + ":" + StringUtils.friendlyStr(seconds));
    }
    
    @SuppressLint("HandlerLeak")
    Handler han = new Handler() {
        public void handleMessage(android.os.Message msg) {

            totle_time--;
            // Below zero the timer keeps firing, but the text stays unchanged until pause or
            // clearTimer stops it.
            if (totle_time >= 0) {


                minutes = totle_time / 60;

                seconds = totle_time % 60;


                setText(StringUtils.friendlyStr(hours) + ":" + StringUtils.friendlyStr(minutes) + ":" + StringUtils.friendlyStr(seconds));
            }
        }
    };
    Map<String, Long> map = new HashMap<String, Long>();
}
