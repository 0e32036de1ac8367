/*
 * Base popup that fills itself from a layout or a given view, takes focus, and uses a translucent
 * background. Every constructor adds a touch interceptor that dismisses on a press below the
 * content. Every constructor also adds a dismiss listener that calls closePopupWindow, which
 * restores the activity window's alpha to 1. Subclasses supply setBackground, which each show
 * method calls after showing; initPopuptWindow and setBack lower the activity's alpha to 0.8 to
 * dim it.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alvolio.teacher.base.BaseActivity;

/**
 * popupwindow 弹窗
 *
 */
public abstract class CustomPopupWindow extends PopupWindow {
    protected final String TAG = getClass().getSimpleName();
    protected View mRootView;
    /**
     * The constructors cast the Context, so passing anything but a BaseActivity throws
     * ClassCastException.
     */
    protected BaseActivity context;

    public CustomPopupWindow(Context context,@LayoutRes int layoutId) {
        super(context);
        this.context = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout parameters are not applied;
        // the popup's width and height set the size instead.
        mRootView = inflater.inflate(layoutId, null);
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // 获取焦点
        ColorDrawable dw = new ColorDrawable(0x08000000);
        setBackgroundDrawable(dw);
        // Only this constructor calls setBackground. It is abstract and runs here during
        // construction, before the subclass's own field initializers, so an override must not rely
        // on subclass fields.
        setBackground();
        // 点击外部消失
        setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // A press lower than the root view's bottom edge dismisses the popup and consumes
                // the event; any other touch goes on to normal handling.
                final int height = mRootView.getBottom();
                final int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN && y > height) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on dismissal, including dismissals from the touch interceptor, so the
                // activity's alpha returns to 1.
                closePopupWindow();
            }
        });
    }

    public CustomPopupWindow(Context context, @LayoutRes int layoutId, int width, int height) {
        super(context);
        this.context = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(layoutId, null);
        setContentView(mRootView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);

        // 获取焦点
        ColorDrawable dw = new ColorDrawable(0x10000000);
        // Unlike the first constructor, this one does not call setBackground; it runs only when
        // the popup is shown.
        setBackgroundDrawable(dw);
        // 点击外部消失
        setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                final int height = mRootView.getBottom();
                final int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN && y > height) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
    }

    public CustomPopupWindow(Context context, View view, int width, int height, @ColorInt int color) {
        super(context);
        this.context = (BaseActivity) context;
        mRootView = view;
        setContentView(mRootView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);

        // 获取焦点
        ColorDrawable dw = new ColorDrawable(color);
        // Here the caller picks the background colour as an ARGB int.
        setBackgroundDrawable(dw);
        // 点击外部消失
        setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                final int height = mRootView.getBottom();
                final int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN && y > height) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
    }

    //设置背景透明渐变效果
    protected abstract void setBackground();

    //初始化PopuptWindow的背景效果
    protected void initPopuptWindow() {
        // Closing first dismisses any showing popup and resets the alpha; then the window is set
        // to 0.8.
        closePopupWindow();
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.8f;
        context.getWindow().setAttributes(params);
    }

    /**
     * Same dimming as initPopuptWindow, without closing the popup first.
     */
    protected void setBack() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.8f;
        context.getWindow().setAttributes(params);
    }

    //关闭PopupWindow
    protected void closePopupWindow() {
        // The isShowing check lets this run both as a direct close and from the dismiss listener.
        if (this.isShowing()) {
            dismiss();
        }
        // Alpha 1 undoes the 0.8 set by initPopuptWindow or setBack.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Called after the window is shown, so each show reapplies the subclass's background
        // effect.
        setBackground();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackground();
    }
}
