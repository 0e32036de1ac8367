/*
 * Shows a full-width, title-less dialog over a transparent background and forwards any tap on its
 * root frame to an optional listener. The window is set up in onCreateView before the base
 * inflates the layout. initEvent then attaches the click handler to fl_main.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.base.BaseFragment;

public class TutorialFragment extends BaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;

    private OnTutorialClickListener onTutorialClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Relies on the fragment being shown as a dialog, since getDialog() must be non-null here.
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 去掉对话框标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        // Removes the decor view's default padding so the content can reach the window edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Width comes from the screen width stored in BaseApplication, while height fills the
        // parent, giving a full-screen overlay.
        lp.width = BaseApplication.screenWidth;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // Window features are requested above, before the dialog gets its content, which Android
        // requires for requestWindowFeature.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    @Override
    public void initEvent() {
        fl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener has been set is ignored.
                if (onTutorialClickListener != null) {
                    onTutorialClickListener.onTutorialClick();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Can be called before or after the dialog is shown, because the click handler reads the field
     * only when a tap occurs.
     */
    public void setOnTutorialClickListener(
            OnTutorialClickListener onTutorialClickListener) {
        this.onTutorialClickListener = onTutorialClickListener;
    }

    public interface OnTutorialClickListener {
        void onTutorialClick();
    }
}
