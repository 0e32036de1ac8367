/*
 * Toolbar that, when given a back-icon resource attribute, builds its own back button at
 * construction and handles its touches. The icon sits inside a 45dp square container that receives
 * the touches. Touch-down swaps in the image_back mipmap. Release restores the icon and then
 * either calls the registered listener or finishes the current activity through the app manager.
 * The listener field is read at release time, so it can be set any time after construction.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.R;
import com.alvolio.teacher.utils.DisplayUtil;

public class MyToolBar extends Toolbar {
    public static final String TAG = "MyToolBar";
    private int backNavigationIconRes;

    public MyToolBar(Context context) {
        this(context,null);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor preview nothing below runs, so the preview shows no back button.
        if (!isInEditMode()){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
            // Index 0 of the MyToolBar styleable; 0 means no icon was given and no back button is
            // built.
            backNavigationIconRes = ta.getResourceId(0,0);
            if(backNavigationIconRes !=0 ){
                RelativeLayout ll = new RelativeLayout(context);
                backImageButton = new ImageButton(context);
                backImageButton.setBackgroundResource(backNavigationIconRes);
                RelativeLayout.LayoutParams llp =new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context,45),DisplayUtil.dp2px(context,45));
                ll.setLayoutParams(llp);
                RelativeLayout.LayoutParams vl = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context,12),DisplayUtil.dp2px(context,21));
                vl.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The button is disabled and not clickable so it does not take the touches itself;
                // the container's listener handles them and shows the press by swapping
                // backgrounds.
                backImageButton.setEnabled(false);
                backImageButton.setClickable(false);
                ll.addView(backImageButton,vl);
                addView(ll,llp);
                ll.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                backImageButton.setBackgroundResource(R.mipmap.image_back);
                                break;
                            case MotionEvent.ACTION_UP:
                                backImageButton.setBackgroundResource(backNavigationIconRes);
                                // With no listener set, release closes the activity; setting one
                                // replaces that default entirely.
                                if (onBackNavigationIconClickListener == null){
                                    AppManager.getAppManager().finishActivity();
                                }else{
                                    onBackNavigationIconClickListener.onBackNavigationIconClick();
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if(event.getRawX()>backImageButton.getRight() || event.getRawX()<backImageButton.getLeft() || event.getRawY() < backImageButton.getBottom() || event.getRawY()>backImageButton.getTop() ){
                                    backImageButton.setAlpha(1f);
                                }
                                break;
                        }
                        // Returning true claims the gesture so the release reaches this listener.
                        return true;
                    }
                });
            }
            ta.recycle();
        }

    }

    /**
     *返回键图片按钮
     */
    ImageButton backImageButton;

    /**
     * 监听返回icon点击
     */
    public interface OnBackNavigationIconClickListener{
        void onBackNavigationIconClick();
    }

    public OnBackNavigationIconClickListener onBackNavigationIconClickListener;

    /**
     * 给返回按钮添加点击事件
     * @param onBackNavigationIconClickListener
     */
    public void setOnBackNavigationIconClickListener(OnBackNavigationIconClickListener onBackNavigationIconClickListener) {
        this.onBackNavigationIconClickListener = onBackNavigationIconClickListener;
    }


    /**
     * 设置backIcon 是否可用
     * @param enable
     */
    public void setBackNavigationIconEnable(boolean enable){
        // Only valid when the back icon attribute was given, since backImageButton is created only
        // then; the same holds for setBackGone.
        backImageButton.setEnabled(enable);
    }

    /**
     * 隐藏返回按钮
     */
    public void setBackGone(){
        backImageButton.setVisibility(View.GONE);
    }
}
