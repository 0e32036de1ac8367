/*
 * Reads display metrics from a context's resources to convert dp to pixels and report the screen
 * size in pixels or dp.
 */
package com.alvolio.teacher.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算和屏幕大小。
 */
public class DisplayUtil {

    public DisplayUtil(Context context) {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 8dp at density 1.5 gives 12.5 → 12,
        // and 6dp at 2.75 gives 17.0 → 17.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static int getWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWidthInDp(Context context) {
        DisplayMetrics dm = metrics(context);
        return (int) (dm.widthPixels / dm.density);
    }
}
