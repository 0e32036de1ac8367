/*
 * Shows a short Toast with the given text on any Context.
 */
package com.alvolio.teacher.utils;

import android.content.Context;

/**
 * 不依赖界面的提示，任何 Context 都可以用。
 */
public class UIHelper {

    public static void showToast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
