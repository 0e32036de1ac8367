/*
 * Stand-in for anthonycr Grant's com.anthonycr.grant.PermissionsResultAction: the answer to one
 * permission request. onGranted() once every asked permission is granted; onDenied(permission)
 * for the first one refused. Only one of them is called, once.
 */
package com.anthonycr.grant;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

    private final Set<String> pending = new HashSet<String>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void registerPermissions(String[] permissions) {
        Collections.addAll(pending, permissions);
    }

    /**
     * Takes one permission's result; returns true when this action has answered and is done.
     */
    boolean onResult(String permission, int result) {
        if (!pending.remove(permission)) {
            return false;
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
            pending.clear();
            onDenied(permission);
            return true;
        }
        if (pending.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
