/*
 * Builds a bottom popup of side-by-side wheel pickers and records each wheel's selected index in a
 * map keyed by the wheel's title. The constructor wires the OK and cancel labels and a touch
 * listener on the root view. Callers then call addWheelView once per column and register OnClickOk
 * and OnClickCancel. Scrolls reach onChanged, which keeps the map current, and getValues hands
 * that same map back.
 */
package com.alvolio.teacher.common.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.teacher.R;

import java.util.HashMap;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

public class SelectWindow extends CustomPopupWindow implements
		android.view.View.OnClickListener,OnWheelChangedListener {

	private LinearLayout ll_content;
	private TextView tv_ensure,tv_cancel,tv_type;
	
	private OnClickOk onClickOk;
	private OnClickCancel onClickCancel;
	
	private Activity context;
	
	/**
	 * Selected index per wheel, keyed by the title passed to addWheelView. Two wheels with the
	 * same title share one entry, and whichever changed last wins.
	 */
	Map<String, Integer> values;
	
	public SelectWindow(Activity context) {
		super(context, R.layout.popup_select1);
		this.context=context;
		values = new HashMap<>();
		ll_content = (LinearLayout) mRootView.findViewById(R.id.ll_content);
		tv_ensure = (TextView) mRootView.findViewById(R.id.tv_ensure);
		tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
		tv_type = (TextView) mRootView.findViewById(R.id.tv_popup);
		setAnimationStyle(R.style.AnimBottom);
		tv_cancel.setOnClickListener(this);
		tv_ensure.setOnClickListener(this);
		
		mRootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A release above the top edge of the header text counts as a tap on the blank
				// area over the popup and goes to the cancel callback. Returning true consumes
				// every touch on the root view.
				int height = mRootView.findViewById(R.id.tv_popup).getTop();
				int y = (int) event.getY();
				// 点击弹窗上方空白处时取消
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						if (onClickCancel != null) {
							onClickCancel.dismiss();
						}
					}
				}
				return true;
			}
		});
	}
	
	public void addWheelView(String title, String[] datas,int... i){
		View childView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_srcoll, null);
		
		WheelView wheelView = (WheelView)childView.findViewById(R.id.id_wheel_view);
		TextView tv_title = (TextView)childView.findViewById(R.id.tv_title);
		tv_title.setText(title);
		
		// The title becomes the wheel's tag so that onChanged can find the map key from the wheel
		// alone.
		wheelView.setViewAdapter(new ArrayWheelAdapter(context, R.layout.item_wheelview, datas));
		wheelView.setTag(title);
		wheelView.addChangingListener(this);
		
//		有选中项
		if (i.length!=0) {
			// Only the first vararg is read. With none given, the wheel starts at index 0 and the
			// map records 0, so every added wheel has an entry even if it is never scrolled.
			wheelView.setCurrentItem(i[0]);
			values.put(title, i[0]);
		}else {
			values.put(title, 0);
		}
		
		// Zero width with weight 1 makes all added wheels split the row's width equally.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.weight = 1;
		ll_content.addView(childView, p);
	}
	
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.tv_cancel:
			if (onClickCancel != null) {
				onClickCancel.dismiss();
			}
			break;
		case R.id.tv_ensure:
			if (onClickOk != null) {
				onClickOk.dismiss();
			}
			break;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String tag = (String) wheel.getTag();
		values.put(tag, newValue);
	}
	
	@Override
	protected void setBackground() {
		setBack();
	}
	
	public void setOnClickOk(OnClickOk click) {
    	this.onClickOk = click;
    }
    public interface OnClickOk {
		void dismiss();
	}
    public void setOnClickCancel(OnClickCancel click) {
    	this.onClickCancel = click;
    }
    public interface OnClickCancel {
		void dismiss();
	}
    
    /**
     * Returns the live map rather than a copy, so later scrolls keep changing what the caller
     * holds.
     */
    public Map<String,Integer> getValues(){
    	return values;
    }
    public void setType(String typeTxt){
    	tv_type.setText(typeTxt);
    }
    public void setType(int resId){
    	tv_type.setText(resId);
    }
    
}
