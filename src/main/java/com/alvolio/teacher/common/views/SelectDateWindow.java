/*
 * Bottom popup with one scroll wheel of choices from a string-array resource, titled by choseItem.
 * The wheel's selected index is kept in a map keyed by the wheel's tag. That entry is set when the
 * wheel is added and updated on each change. The OK button closes the popup and then notifies
 * onClickOk, whose handler can read the index through getValues.
 */
package com.alvolio.teacher.common.views;

import android.app.Activity;
import android.support.annotation.StringRes;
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

public class SelectDateWindow extends CustomPopupWindow implements OnWheelChangedListener, View.OnClickListener {

	private Activity context;
	private OnClickCancel onClickCancel;
	private OnClickOk onClickOk;

	private LinearLayout ll_content;
	private TextView tv_ensure, tv_cancel, tv_type;

	Map<String, Integer> values;	// 各滚轮当前选中的下标
	private String choseItem = "时间";
	private String[] datas;
	public int type;

	public SelectDateWindow(Activity context ,int currentIndex) {
		super(context, R.layout.popup_select1);
		this.context = context;
		values = new HashMap<>();
		// initViews must run before setType, which writes to tv_type, and datas must be loaded
		// before addWheelView builds its adapter from it.
		initViews();
		setType("");
		datas = context.getResources().getStringArray(R.array.choose_check_date);
		addWheelView(currentIndex);
	}

	private void initViews() {
		ll_content = (LinearLayout) mRootView.findViewById(R.id.ll_content);
		tv_ensure = (TextView) mRootView.findViewById(R.id.tv_ensure);
		tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
		tv_type = (TextView) mRootView.findViewById(R.id.tv_popup);
		setAnimationStyle(R.style.AnimBottom);
		tv_cancel.setOnClickListener(this);
		tv_ensure.setOnClickListener(this);
		// A release above the top of tv_popup counts as a tap outside the sheet; it only calls
		// onClickCancel, so closing the popup is left to that callback.
		mRootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mRootView.findViewById(R.id.tv_popup).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						if(onClickCancel != null)
							onClickCancel.dismiss();
					}
				}
				return true;
			}
		});
	}

	public void addWheelView(int... currentItem) {
		View childView = LayoutInflater.from(context).inflate(R.layout.layout_wheel, null);
		WheelView wheelView = (WheelView) childView.findViewById(R.id.id_wheel_view);
		TextView tv_title = (TextView) childView.findViewById(R.id.tv_title);
		tv_title.setText(choseItem);
		wheelView.setViewAdapter(new ArrayWheelAdapter<String>(
				context,R.layout.item_wheelview, datas));
		// The tag is the map key that onChanged writes back to, so each wheel's index lands under
		// its title; wheels added with the same choseItem share one entry.
		wheelView.setTag(choseItem);
		wheelView.addChangingListener(this);
		// With no index given, the stored value is 0 and the wheel keeps whatever item it starts
		// at.
		if (currentItem.length != 0) {
			wheelView.setCurrentItem(currentItem[0]);
			values.put(choseItem, currentItem[0]);
		}else {
			values.put(choseItem, 0);
		}
		// Width 0 with weight 1, so several wheels would share the row equally.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.weight = 1;
		ll_content.addView(childView, p);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Cancel closes the popup without calling onClickCancel.
			case R.id.tv_cancel:
				dismiss();
				break;
			case R.id.tv_ensure:
				dismiss();
				// The value is read but neither returned nor passed on; callers read getValues
				// from onClickOk or after the popup closes.
				getValues().get(choseItem).intValue();
				if (onClickOk != null)
					onClickOk.dismiss();
				break;
		}

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		values.put((String) wheel.getTag(),newValue);
	}

	@Override
	protected void setBackground() {
		
		setBack();
	}
	public void setOnClickOk(OnClickOk onClickOk) {
		this.onClickOk = onClickOk;
	}
	public void setOnClickCancel(OnClickCancel onClickCancel) {
		this.onClickCancel = onClickCancel;
	}
	public Map<String, Integer> getValues() {
		return values;
	}
	
	public void setType(String typeTxt) {
		this.tv_type.setText(typeTxt);
	}

	public void setType(@StringRes int resId) {
		this.tv_type.setText(resId);
	}

	public interface OnClickOk {
		public void dismiss();
	}
	public interface OnClickCancel {
		public void dismiss();
	}
}
