/*
 * Fires a listener once a finger has stayed down on the image for four seconds. Touch-down starts
 * a one-second tick on a Handler. Each tick bumps a shared counter and reschedules itself. Lift or
 * cancel clears the flag and removes the pending tick.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class LongClickImageView extends ImageView{
	public LongClickImageView(Context context) {
		super(context);
	}
	public LongClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LongClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	private LongClickListener longClickListener;

	public LongClickListener getLongClickListener() {
		return longClickListener;
	}

	public void setLongClickListener(LongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}
	/**
	 * Whole seconds elapsed in the current press; reset on each touch-down.
	 */
	int time = 0;

	boolean start = false;

	Handler handler = new Handler();
	/**
	 * Reschedules itself every second while the press lasts, so the listener fires only on the
	 * tick where time reaches exactly 4, once per press; a listener must be set by then.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (start) {
				time++;
				if(time == 4){
					longClickListener.longClick();
				}
				handler.postDelayed(this,1000);
			}
		}
	};


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				start = true;
				time = 0;
				handler.postDelayed(runnable, 1000);
				break;
			// ACTION_CANCEL stops the tick the same way as ACTION_UP.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				start = false;
				handler.removeCallbacks(runnable);
				break;
		}
		// Consuming every event, the down included, is what lets the up and cancel reach this view
		// to stop the tick.
		return true;
	}

	public interface LongClickListener{
		void longClick();
	}
}
