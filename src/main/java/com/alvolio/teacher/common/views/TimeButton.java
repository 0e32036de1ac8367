/*
 * Implements a countdown button. initTimer disables it and starts a java.util.Timer whose task
 * posts message 1 every second to a Handler. The Handler updates the label, subtracts 1000 from
 * length and fires TimeCallback until length reaches zero. pause stops the Timer but keeps length
 * so that continueTask resumes from it, while clearTimer resets length to 60 seconds and
 * re-enables the button. onDestroy and onCreate carry the remaining time across a rebuild through
 * the map held by BaseApplication.
 */
package com.alvolio.teacher.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button implements View.OnClickListener {

     /** 
      * 倒数计时的开始值 
      */  
	 private long length = 60000;
	 private Context mContext;
	 private  View.OnClickListener mOnclickListener;
	 private   String clickafter ="";
	 private   String clickbefore ="";
	 private   String timeafter = "";
	 private   String timebefore = "";
	 /**
	  * Guards against starting twice and lets the Handler ignore ticks that arrive after pause or
	  * clearTimer.
	  */
	 private volatile boolean isRun = false;
	
     private final String TIME = "time";  
     private final String CTIME = "ctime";  
     
     
     private Timer t;  
     private TimerTask tt;  
     
     Map<String, Long> map  = new HashMap<String, Long>();
  
     public TimeButton(Context context) {  
    	 super(context);  
    	if (!isInEditMode()) {
	        setOnClickListener(this);  
		}
     }  
  
     
     public TimeButton(Context context, AttributeSet attrs) {  
         super(context, attrs);  
         mContext = context;
         if (!isInEditMode()) {
        	 setOnClickListener(this);  
        	 mContext.getResources().getString(R.string.get_yzm);
		}
     }  
     
     private Object mLock = new Object();
     
     /**
      * 设置按钮的显示内容
      * @param string
      */
     private void setText1(String string){
    	 synchronized (mLock) {
    		setText(string);
		}
     }
     /**
      * 设置按钮的显示内容
      * @param resId
      */
     private void setText1(int resId){
         synchronized (mLock) {
    		setText(resId);
 		}
      }
      
      
     /** 
      * 初始化定时器 
      */  
     public void initTimer(){  
         
         if (isRun) {
			
		}else{
			isRun = true;
	         t = new Timer();  
	         tt = new TimerTask() {  
	             @Override  
	             public void run() {  
	                 han.sendEmptyMessage(1);  
	             }  
	         };  
	         setEnabled(false);
	         if(timeCallback!=null){
	        	 timeCallback.timeStart();
	         }
	         // The first tick fires at once, so the starting value shows without a one-second
	         // delay.
	         t.schedule(tt, 0, 1000);  
		}
         
     }  
  
     /** 
      * 倒计时计数 
      */  
     
     @SuppressLint("HandlerLeak")
	Handler han = new Handler() {  
         public void handleMessage(Message msg) {  
        	 if (isRun) {
        		 // Example: from 60000, the first tick shows 60 and leaves 59000; the sixtieth
        		 // shows 1 and leaves 0, which ends the run. Values under one second still display
        		 // as 1.
        		 int time = (int) (length /1000);
            	
        		 
	        	int s = time;
	          	TimeButton.this.setText1(timebefore+( s>0?s:1 )+timeafter);  
	             length -= 1000;  
	             if(length <=0) {
	            	 // clearTimer also resets length to 60000 for the next run.
	            	 clearTimer();
	            	 setEnabled(true);
	            	 if(timeCallback!=null){
			        	 timeCallback.timeEnd();
			         }
	             }else{
	            	 if(timeCallback!=null){
			        	 timeCallback.timeGo(length);
			         }
	             }
			}
         }  
     };  
       
     private TimeCallback timeCallback;
    
     /**
      * 暂停
      */
    public void pause(){
    	 // Stops the Timer without touching length or the enabled state; ticks already queued are
    	 // dropped by the Handler's isRun check.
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
     * 继续
     */
    public void continueTask(){
    	if (isRun) {
    		
    	}else {
    		// Unlike initTimer, this neither disables the button nor calls timeStart. It shows
    		// initText's label and restarts ticking from the current length.
    		isRun = true;
    		t  = new Timer();
    		 tt = new TimerTask() {  
    	             @Override  
    	             public void run() {  
    	                 han.sendEmptyMessage(1);  
    	             }  
    	         };  
    	         initText();
    	    t.schedule(tt, 0, 1000);   
		}
    }
    
    /*
     * 初始化text
     */
    public void initText(){
    	// A non-empty clickbefore takes priority; otherwise the label is the remaining whole
    	// seconds between timebefore and timeafter.
    	if (StringUtils.isEmpty(clickbefore)) {
    		setText(timebefore+length/1000 +timeafter);  
		}else{
			setText(clickbefore);
		}
    }
     /**
      * 清除定时器
      */
     public void clearTimer(){
    	 length = 1 * 60 * 1000;  
    	 // Pending tick messages are removed so that none can update the label after the reset.
    	 han.removeMessages(1);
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
    		 setEnabled(true);
		}
     }
     
     
     
     @Override  
    public void setOnClickListener(OnClickListener l) {  
         // Only a TimeButton reaches the real View listener; any other listener is kept and called
         // from onClick, so clicks always pass through this class. Clicking does not start the
         // countdown by itself.
         if(l instanceof TimeButton){  
             super.setOnClickListener(l);  
         }else{  
             this.mOnclickListener = l;  
         }  
      }  
      
      @Override  
     public void onClick(View v) {  
         if(mOnclickListener != null){  
             mOnclickListener.onClick(v);  
         }  
     }  
     
      /** 
       * 保存剩余时间和当前时刻，并清除定时器
       */  
      public void onDestroy() {  
    	  Map<String, Long> map = BaseApplication.getInstance().getMap();
    	  if (map == null) {
    		  map = new HashMap<String, Long>();
		}
    	  // Saved before clearTimer runs, because clearTimer resets length to 60000.
    	  map.put(TIME, length);  
          map.put(CTIME, System.currentTimeMillis());
          clearTimer();
          MyLogUtil.e("onDestroy");
      }
      public void onCreate(Bundle bundle) {
    	  Map<String, Long> map = BaseApplication.getInstance().getMap();
    	  // Logs the saved state; a null map is logged as "null".
    	  MyLogUtil.e(String.valueOf(map));
    	  if (map != null&&map.size()>0) {
    			  // Remaining time is the saved length minus the time elapsed since saving.
    			  // Example: 40000 ms left and 10000 ms away gives −30000, so the countdown
    			  // restarts with 30000. A positive result means the countdown ran out in the
    			  // meantime, and nothing restarts. The map is cleared so that the saved state is
    			  // used once.
    			  long time = (System.currentTimeMillis() - map.get(CTIME)- map.get(TIME));
    			  map.clear();
    			  if (time<=0) {
    				  initTimer();
    				  length = Math.abs(time);
    				  setText(time+clickafter); 
    				  setEnabled(false);
    			  }
    	  }
    	  
    	    	
      }

	public void setClickafter(String clickafter) {
		this.clickafter = clickafter;
	}


	public void setClickbefore(String clickbefore) {
		this.clickbefore = clickbefore;
	}

	public TimeButton setLength(long length) {
		// Rounds up to a whole second so that each tick removes exactly 1000: 2500 becomes 1000 −
		// 500 + 2500 = 3000, while 3000 is kept.
		long l = length%1000;
		if (l>0) {
			this.length = 1*1000 - l + length; 
		}else{
			this.length = length; 
		}
		return this;
	}

	public void setStaticText(String text){
		// Stopping first keeps a later tick from overwriting the fixed text.
		clearTimer();
		setText1(text);
	}
	
	public void setStaticText(int textRes){
		clearTimer();
		setText1(textRes);
	}
	
	public void setTimeafter(String timeafter) {
		this.timeafter = timeafter;
	}


	public void setTimebefore(String timebefore) {
		this.timebefore = timebefore;
	}


	public void setTimeCallback(TimeCallback timeCallback) {
		this.timeCallback = timeCallback;
	}


	public  interface TimeCallback {
		public void timeStart();
		public void timeGo(long ms);
		public void timeEnd();
	}
	
	
	 
	    
}
