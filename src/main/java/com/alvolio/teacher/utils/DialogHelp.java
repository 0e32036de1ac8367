/*
 * Dialog helpers: newInstance fills a DialogFragmentWithConfirm with text, listeners and tag, and
 * showSpecifiedFragmentDialog adds a dialog under a tag.
 */
package com.alvolio.teacher.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.alvolio.teacher.common.views.DialogFragmentWithConfirm;
import com.alvolio.teacher.interfaces.OnClickCancleListener;
import com.alvolio.teacher.interfaces.OnClickOkListener;

/**
 * 对话框帮助类。
 */
public class DialogHelp {

    /**
     * 以 tag 显示对话框，同一个对话框已经显示时不再显示。
     */
    public static void showSpecifiedFragmentDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        // isAdded catches this same instance already shown, and the tag lookup catches another
        // instance shown under the same tag.
        if (dialog.isAdded() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // where commit would throw.
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public static DialogFragmentWithConfirm newInstance(String message, String ok, String cancel,
                                                        OnClickOkListener okListener,
                                                        OnClickCancleListener cancelListener, String tag) {
        DialogFragmentWithConfirm dialog = new DialogFragmentWithConfirm();
        dialog.setMessage(message);
        dialog.setOk(ok);
        dialog.setCancel(cancel);
        dialog.setOnClickOkListener(okListener);
        dialog.setOnClickCancleListener(cancelListener);
        dialog.setTag(tag);
        return dialog;
    }
}
