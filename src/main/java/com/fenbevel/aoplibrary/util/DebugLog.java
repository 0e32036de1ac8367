package com.fenbevel.aoplibrary.util;

import com.fenbevel.utils.LogLevel;
import com.fenbevel.utils.MyLogUtil;

/**
 * Static forwarder to MyLogUtil; the private constructor blocks instantiation.
 */
public class DebugLog {

    private DebugLog() {
    }

    /**
     * 使用带TAG的
     * @param level LogLevel
     * @param tag TAG
     * @param message 日志内容
     */
    public static void log(LogLevel level,String tag,String message) {
        MyLogUtil.log(level,tag,message);
    }
}
