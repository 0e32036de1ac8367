/*
 * Reads the app's own version name and code from the package manager, and whether external storage
 * is mounted.
 */
package com.alvolio.teacher.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.alvolio.teacher.base.BaseApplication;

/**
 * 设备和应用版本信息。
 */
public class TDevice {

    /**
     * Each call queries the package manager again through the BaseApplication singleton; a failed
     * lookup of the app's own package is rethrown as an unchecked exception.
     */
    private static PackageInfo getPackageInfo() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static boolean isSdcardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
