/*
 * Asks ConnectivityManager whether the active default network is connected.
 */
package com.alvolio.teacher.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。
 */
public class NetUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // info is null when no network is active, which counts as not connected.
        return info != null && info.isConnected();
    }
}
