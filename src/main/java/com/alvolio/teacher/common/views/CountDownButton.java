/*
 * Button that counts down seconds from totalTime; while counting it is disabled and shows prefix +
 * remaining + suffix, and at zero it is re-enabled with initText. Ticks run on the main looper:
 * each message 0 lowers currTime and, until it reaches zero, posts delayRunnable, which queues the
 * next message one second later. stopCountdown and pauseCountdown end the chain by removing both
 * the runnable and any queued messages. An optional OnOperationListener hears each start, stop,
 * pause and restart.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.alvolio.teacher.R;

/**
 * 倒计时按钮
 *
 */

public class CountDownButton extends AppCompatButton {

    private String pauseText;
    private String initText;
    private String prefix;
    private String suffix;
    /**
     * Seconds still to show; pause keeps this value, while start and restart reset it to
     * totalTime.
     */
    private int currTime;
    private int totalTime;
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // The first tick arrives immediately. With totalTime 60 the button shows 59s
                    // at once, then ticks through 58 down to 1, and re-enables 59 seconds after
                    // the start.
                    currTime--;
                    // At zero the button resets and no new tick is posted, which ends the chain.
                    if(currTime == 0){
                        setEnabled(true);
                        setText(initText);
                        mHandler.removeCallbacks(delayRunnable);
                    }else{
                        // With prefix "" and suffix "s", 42 remaining seconds shows as 42s.
                        setText(prefix + currTime + suffix);
                        mHandler.post(delayRunnable);
                    }
                    break;
            }

        }
    };

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessageDelayed(0,1000);
        }
    };

    private Context mContext;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        totalTime = 60;
        prefix = "";
        suffix = "s";
        // initText is shown when idle or stopped, and pauseText while paused.
        initText = getResources().getString(R.string.get_yzm);
        pauseText = getResources().getString(R.string._continue);
    }

    /**
     * 开始计时
     */
    public void startCountdown() {
        currTime = totalTime;
        mHandler.sendEmptyMessage(0);
        setEnabled(false);
        if (mOnOperationListener != null) {
            mOnOperationListener.onStart();
        }
    }

    /**
     * 停止计时
     */
    public void stopCountdown() {
        // Removing delayRunnable alone does not drop a delayed message that is already queued,
        // so pending tick messages are removed as well.
        currTime = 0;
        setText(initText);
        setEnabled(true);
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeMessages(0);
        if (mOnOperationListener != null) {
            mOnOperationListener.onStop();
        }
    }

    /**
     * 暂停计时
     */
    public void pauseCountdown() {
        setText(pauseText);
        setEnabled(true);
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeMessages(0);
        if (mOnOperationListener != null) {
            mOnOperationListener.onPause();
        }
    }

    /**
     * 暂停后重新开始
     */
    public void restartCountdown() {
        // Starts again from totalTime, not from the value held when paused.
        currTime = totalTime;
        setEnabled(false);
        mHandler.sendEmptyMessage(0);
        if (mOnOperationListener != null) {
            mOnOperationListener.onRestart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnOperationListener {
        void onStart();
        void onStop();
        void onPause();
        void onRestart();
    }

    private OnOperationListener mOnOperationListener;

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        mOnOperationListener = onOperationListener;
    }
}
