package com.alvolio.teacher.common.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

/**
 * Dialog built by the dialog builders of this package with their own content view.
 */
public class CustomDialog extends Dialog {
    /**
     * themeResId is the dialog style, e.g. R.style.Dialog from HomeWorkTakePhotoDialog.
     */
    public CustomDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
