/*
 * Shows a one-button dialog with a message, an optional hint and optional confirm text.
 * newInstance packs the strings into the fragment arguments, initData reads them back, and
 * initView puts each non-empty one onto its view. Tapping the confirm view reports the fragment's
 * tag to the listener. The click itself does not dismiss the dialog.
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

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.utils.DisplayUtil;

/**
 * 确认对话框
 */
public class DialogFragmentWithSingleConfirm extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    private String message, hint, confirm;
    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    /**
     * The strings are positional: the first is the message, the second the hint and the third the
     * confirm text, and any more are ignored. At least one is required, since message[0] is read
     * unconditionally. For example, newInstance("Saved", "Check the list") stores only message and
     * hint, so confirm later reads back as null and the button keeps its layout text.
     */
    public static DialogFragmentWithSingleConfirm newInstance(String... message) {
        Bundle args = new Bundle();
        args.putString("message", message[0]);
        if (message.length > 1) {
            args.putString("hint", message[1]);
        }
        if (message.length > 2) {
            args.putString("confirm", message[2]);
        }
        DialogFragmentWithSingleConfirm fragment = new DialogFragmentWithSingleConfirm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;  //设置对话框动画

        Window win = getDialog().getWindow();
        // horizontal padding around the dialog
        win.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        new DisplayUtil(getContext());
        // At 800 dp of screen width or more the window is 540 px wide; otherwise it spans the
        // screen minus the space_30 padding on each side.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
            lp.width = 540;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_single_confirm;
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTag() is the tag the fragment was shown with. A listener must be set before
                // the confirm view is tapped, because it is called without a null check.
                onSingleConfirmClickListener.onConfirmClick(getTag());
            }
        });
    }

    @Override
    public void initData() {
        // This relies on the arguments that newInstance stores. Keys that were not passed read
        // back as null, and initView then skips them.
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");
    }

    @Override
    public void initView() {
        // A null or empty text leaves the layout's default text in place.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }
}
