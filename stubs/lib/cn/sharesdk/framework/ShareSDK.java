/*
 * Stand-in for the ShareSDK's cn.sharesdk.framework.ShareSDK: sharing goes through sign-in
 * services that are not rebuilt here, so initSDK only records that it was called.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

    public static void initSDK(Context context) {
        // This only logs, while ShareSDK's own initSDK sets up the SDK.
        Log.i("ShareSDK", "initSDK: sharing is not available here");
    }
}
