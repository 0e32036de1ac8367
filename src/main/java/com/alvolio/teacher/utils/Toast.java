/*
 * Shows a toast-like message inside the current Activity by inflating a layout into its content
 * view and fading a container in and out. makeText reuses one shared instance per Context and
 * writes the text into a static TextView. show fades the message in and schedules a fade-out after
 * the delay, while cancel hides it at once and drops the pending fade-out. isShow keeps shows from
 * stacking.
 */
package com.alvolio.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.teacher.R;

public class Toast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    private final int ANIMATION_DURATION = 600;
    /**
     * 显示时长
     **/
    private int HIDE_DELAY = 2000;
    /**
     * Shared instance, kept until the Context changes or reset is called.
     */
    private static Toast result;
    private AlphaAnimation mFadeInAnimation;
    private AlphaAnimation mFadeOutAnimation;
    private static Context mContext;
    private static TextView mTextView;
    private LinearLayout mContainer;
    private ViewGroup container;
    private View v;
    private boolean isShow = false;

    private Toast(Context context) {
        mContext = context;
        // Passing the content view as root attaches the inflated layout to it and returns that
        // root, so v is the content view itself.
        container = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        v = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_toast, container);
        mContainer = (LinearLayout) v.findViewById(R.id.mbContainer);
        mContainer.setVisibility(View.GONE);
        mTextView = (TextView) v.findViewById(R.id.mbMessage);
    }

    public static Toast makeText(Context context, String message, int HIDE_DELAY) {
        if (result == null) {
            result = new Toast(context);
        } else {
            // A different Context gets a new instance inflated into its own Activity.
            if (mContext != context) {
                result = new Toast(context);
            }
        }

        // LENGTH_LONG gives 2500 ms; any other value, including LENGTH_SHORT, gives 1500 ms.
        if (HIDE_DELAY == LENGTH_LONG) {
            result.HIDE_DELAY = 2500;
        } else {
            result.HIDE_DELAY = 1500;
        }
        mTextView.setText(message);
        return result;
    }

    public static Toast makeText(Context context, int resId, int HIDE_DELAY) {
        String mes = "";
        try {
            // If the resource is missing, the stack trace is printed and makeText runs with the
            // initial text.
            mes = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return makeText(context, mes, HIDE_DELAY);
    }

    public void show() {
        // A second show while visible does nothing, so the hide delay is not restarted.
        if (!isShow) {
            isShow = true;

            mContainer.setVisibility(View.VISIBLE);
            mFadeInAnimation = new AlphaAnimation(0f, 1f);
            mFadeInAnimation.setDuration(ANIMATION_DURATION);
            mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Log.e("ToastTag", "mFadeInAnimationStart");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mContainer.clearAnimation();
                }
            });
            mContainer.clearAnimation();
            mContainer.setAnimation(mFadeInAnimation);
            mFadeInAnimation.start();

            mHandler.postDelayed(mHideRunnable, HIDE_DELAY);
        }
    }

    public void cancel() {
        if (isShow) {
            isShow = false;
            mContainer.clearAnimation();
            mContainer.setVisibility(View.GONE);
            // Removing the pending runnable stops a later fade-out from acting on a toast that is
            // already hidden.
            mHandler.removeCallbacks(mHideRunnable);
        }


    }

    public static void reset() {
        result = null;
    }

    /**
     * Field initializers run before the constructor body, so this Handler binds to the creating
     * thread's Looper, and that thread must have one.
     */
    private Handler mHandler = new Handler();

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {

            mFadeOutAnimation = new AlphaAnimation(1f, 0f);
            mFadeOutAnimation.setDuration(ANIMATION_DURATION);
            mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // isShow is cleared when the fade-out starts, so show can begin again during
                    // the fade.
                    isShow = false;
                    Log.e("ToastTag", "onAnimationStart: " + isShow);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mContainer.clearAnimation();
                    mContainer.setVisibility(View.GONE);
                }
            });
            mContainer.clearAnimation();
            mContainer.setAnimation(mFadeOutAnimation);
            mFadeOutAnimation.start();
        }
    };

    public void setText(CharSequence s) {
        if (result != null) {
            // Looks the message view up again in v instead of using the static field; nothing
            // happens if no instance exists.
            TextView mTextView = (TextView) v.findViewById(R.id.mbMessage);
            if (mTextView == null) {
                throw new RuntimeException(
                        "This Toast was not created with Toast.makeText()");
            }
            mTextView.setText(s);
        }
    }

    /**
     * Update the TextView with a string resource identifier.
     *
     * @param resId the resource identifier of the string resource to be
     *              displayed.
     */
    public void setText(int resId) {
        // Resolves the string with the Context of the most recently created instance.
        setText(mContext.getText(resId));
    }
}
