/*
 * Shows a two-button confirmation dialog with an optional title and message. The caller sets the
 * texts, a tag and the two listeners through the setters. onCreateView styles and sizes the dialog
 * window, and initView copies each non-empty text onto its bound view. Texts set after initView
 * has run never reach the views, because they are only copied there. A click on either button goes
 * through click, which dismisses the dialog and reports the stored tag to the cancel or ok
 * listener.
 */
package com.alvolio.teacher.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.interfaces.OnClickCancleListener;
import com.alvolio.teacher.interfaces.OnClickOkListener;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.StringUtils;

/**
 * 确认对话框
 */
public class DialogFragmentWithConfirm extends BaseFragment {

    @Bind(R.id.tv_left)
    protected TextView tv_left;
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    @Bind(R.id.text_title)
    protected TextView text_title;
    private String message;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    private String ok, cancel, tag, title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must run before the dialog's content view is set, or Android throws an
        // AndroidRuntimeException.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;  //设置对话框动画


        Window win = getDialog().getWindow();
        // horizontal padding around the dialog
        win.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);

        WindowManager.LayoutParams lp = win.getAttributes();
        new DisplayUtil(getContext());


        // lp.width is in pixels. A screen reporting 800 dp or more gets a fixed 540 px window, and
        // anything narrower, for example 411 dp, fills the width less the space_30 padding on each
        // side.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
            lp.width = 540;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changed width and height take effect only once the attributes are written back to
        // the window.
        win.setAttributes(lp);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_confirm;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {


    }

    /**
     * Each text replaces the layout's default only when it is non-empty, so a dialog built without
     * setOk still shows the layout's own button text.
     */
    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) tv_message.setText(message);
        if (!StringUtils.isEmpty(ok)) tv_right.setText(ok);
        if (!StringUtils.isEmpty(cancel)) tv_left.setText(cancel);
        if (!StringUtils.isEmpty(title)) text_title.setText(title);

    }


    @OnClick({R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Cancel dismisses first and then reports the tag, so the cancel listener runs
                // after the dismiss request.
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.tv_right:
                // Ok calls its listener while the dialog is still shown. dismiss is then skipped
                // if the fragment is no longer visible, so a listener that already hid the dialog
                // is not followed by a second dismiss.
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                if (isVisible())
                    dismiss();
                break;
        }

    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The tag is only handed back to the ok or cancel listener on click. If it is never set, the
     * listeners receive null.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
