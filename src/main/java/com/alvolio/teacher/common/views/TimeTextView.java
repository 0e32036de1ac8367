/*
 * Implements a count-up stopwatch shown as hours, minutes and seconds. initTimer and restart start
 * a java.util.Timer that posts message 1 each second to a Handler, which advances the fields and
 * rewrites the text. initTimer zeroes the fields first, and restart keeps them. pause cancels the
 * Timer and keeps the fields, while clearTimer cancels it and shows 00:00:00 again.
 */
package com.alvolio.teacher.common.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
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

public class TimeTextView extends TextView{  
	private static final String INITIALTIME = "00:00:00";
	private int seconds;
	
	private int minutes;
	
	private int hours;
	
	/**
	 * Counts every handled tick. No method here resets it apart from setTotle_time, so it keeps
	 * growing across clearTimer and initTimer.
	 */
	private long totle_time;
	private Timer t;  
    private TimerTask tt;
    private boolean isRun = false;
    Map<String, Long> map = new HashMap<String, Long>();
    private Context mContext;
	@TargetApi(21)
	public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeTextView(Context context) {
		super(context);
	}
	
	/**
	 * 开始计时
	 */
	public void initTimer(){
		if (isRun) {

		} else {
			isRun = true;
			t = new Timer();
			tt = new TimerTask() {
				@Override
				public void run() {
					han.sendEmptyMessage(1);
				}
			};
			setText(INITIALTIME);  
			hours = 0;
			minutes = 0;
			seconds = 0;
			// A one-second initial delay means the first increment lands a full second after the
			// display reads 00:00:00.
			t.schedule(tt, 1000, 1000);
		}
	}
	
	/**
     * 暂停
     */
   public void pause(){ 
  	 if (isRun) {
  	 isRun = false;
       if (tt != null) {
      	 tt.cancel();
      	 tt = null;
		}
       if (t != null) {
      	 t.cancel();
		}
       t  = null;
  	 }
   }
   
   /**
    *重新开始
    */
 	public void restart() {
 	 if (isRun) {
		
 	 } else {
			isRun = true;
			t = new Timer();
			tt = new TimerTask() {
				@Override
				public void run() {
					han.sendEmptyMessage(1);
				}
			};
			setText(StringUtils.friendlyStr(hours)+
					":"+
					StringUtils.friendlyStr(minutes)+
					":" +
					StringUtils.friendlyStr(seconds));
			// First tick after one second so a resume does not count a second at once.
			t.schedule(tt, 1000, 1000);
		}
	}
   
   
   /**
    * 清除定时器
    */
	public void clearTimer() {
		// Only a running timer is reset; after pause, clearTimer leaves the paused values on
		// screen.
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
	
	@SuppressLint("HandlerLeak")
	Handler han = new Handler() {
		public void handleMessage(Message msg) {
			// Ticks carry seconds into minutes and minutes into hours, and hours has no upper
			// limit. Example: 00:59:59 plus one tick takes seconds from 60 to 0, minutes from 60
			// to 0 and hours to 1, shown as 01:00:00.
			seconds ++;
			totle_time ++;
			if (seconds == 60) {
				minutes ++;
				seconds = 0;
			}
			if (minutes == 60) {
				hours ++;
				minutes = 0;
			}
			TimeTextView.this.setText(
								StringUtils.friendlyStr(hours)+
								":"
								+StringUtils.friendlyStr(minutes)
								+ ":"
								+StringUtils.friendlyStr(seconds)
					
					
					);
		}
	};
	
	public void onDestroy() {
		Map<String, Long> map = BaseApplication.getInstance().getMap();
		if (map == null) {
			map = new HashMap<String, Long>();
		}
		// Resets only if the counter is running, the same rule clearTimer applies everywhere.
		clearTimer();
	}
	
	
	public void onCreate(Bundle bundle) {
	}

	/**
	 * 保存
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		// Only the TextView's own state is returned; hours, minutes, seconds and totle_time are
		// not written into it.
		return super.onSaveInstanceState();
	}
	/**
	 * 恢复
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}
	
	public long getTotle_time() {
		return totle_time;
	}
	public void setTotle_time(long totle_time) {
		this.totle_time = totle_time;
	}
	
}
