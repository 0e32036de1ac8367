/*
 * Gives the external storage root path, either only when mounted or unconditionally.
 */
package com.alvolio.teacher.utils;

import android.os.Environment;

/**
 * SD 卡路径。
 */
public class SdCardUtil {

    /**
     * SD 卡已挂载时返回它的路径，否则为 null。
     */
    public static String getSDPath() {
        if (TDevice.isSdcardReady()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }

    /**
     * Unlike getSDPath, returns the path without checking the mount state.
     */
    public static String getNormalSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
