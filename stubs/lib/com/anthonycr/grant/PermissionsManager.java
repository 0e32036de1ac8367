/*
 * Stand-in for anthonycr Grant's com.anthonycr.grant.PermissionsManager: checks permissions with
 * ContextCompat, asks for the missing ones with ActivityCompat.requestPermissions and answers the
 * waiting PermissionsResultActions when the activity forwards the results to
 * notifyPermissionsChange.
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    private final List<PermissionsResultAction> pendingActions = new ArrayList<PermissionsResultAction>();

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * 已全部授权时直接回调 onGranted，否则向系统申请缺少的权限，结果到达后回调。
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<String>();
        // Every permission is checked and requested as given. Grant itself answers permissions
        // missing from the manifest with onDenied, without asking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        String[] ask = missing.toArray(new String[missing.size()]);
        if (action != null) {
            action.registerPermissions(ask);
            pendingActions.add(action);
        }
        ActivityCompat.requestPermissions(activity, ask, REQUEST_CODE);
    }

    /**
     * Called from Activity.onRequestPermissionsResult with the system's answer.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        int size = Math.min(permissions.length, results.length);
        // A copy, because an action's callback may start a new request.
        for (PermissionsResultAction action : new ArrayList<PermissionsResultAction>(pendingActions)) {
            for (int i = 0; i < size; i++) {
                if (action.onResult(permissions[i], results[i])) {
                    pendingActions.remove(action);
                    break;
                }
            }
        }
    }
}
