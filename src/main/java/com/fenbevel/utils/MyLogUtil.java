/*
 * Static logging facade over the orhanobut Logger. The log overloads map each LogLevel to one of
 * the v, i, d, w or e helpers. Every helper prints only when the shared mIsAbleLog flag is on and
 * the shared logLevel threshold allows that level. setmIsAbleLog configures Logger with this
 * class's TAG when enabling, and setLogLevel moves the threshold for every caller at once. Tagged
 * variants use Logger.t(tag) for a one-off tag, and untagged ones fall back to the init tag.
 */
package com.fenbevel.utils;

import com.orhanobut.logger.Logger;

/**
 * 自定义Log打印工具
 * 使用前需要进行初始化{@link #setmIsAbleLog(boolean)}
 */
@SuppressWarnings("unused")
public final class MyLogUtil {

    /**
     * Default tag given to Logger.init, which untagged calls end up using.
     */
    private static final String TAG = "myLogUtil";

    //日志是否可用
    private static boolean mIsAbleLog = true;
    //Log Level
    public static int logLevel = MyLogUtil.V;

    /**
     * The Log Level:V
     */
    public static final int V = 0x00;

    /**
     * Tthe Lever:I
     */
    public static final int I = 0x01;
    /**
     * TThe Lever:D
     */
    public static final int D = 0x02;
    /**
     * The Lever:W
     */
    public static final int W = 0x03;
    /**
     * The Lever:E
     */
    public static final int E = 0x04;

    /**
     * 设置是否打印日志
     */
    public static void setmIsAbleLog(boolean mIsAbleLog) {
        // The flag is stored before anything else; every helper reads it, so false silences all
        // output at once.
        MyLogUtil.mIsAbleLog = mIsAbleLog;
        if (MyLogUtil.mIsAbleLog) {
            // Runs only when enabling: the tag is set, thread info hidden, three method lines
            // shown, and one stack frame skipped so this wrapper does not appear as the caller.
            Logger.init(TAG)
                    .hideThreadInfo()
                    .methodOffset(1)
                    .methodCount(3);
        }
    }

    /**
     * ****************** 把Log.x 方法封装一下 ******************
     */

    public static void log(LogLevel logLevel, String tag, String message) {
        // A null logLevel throws NullPointerException at the switch; default is reached by no
        // current enum value and sends anything new to debug.
        switch (logLevel) {
            case VERBOSE:
                v(tag, message);
                break;
            case INFO:
                i(tag, message);
                break;
            case DEBUG:
                d(tag, message);
                break;
            case WARN:
                w(tag, message);
                break;
            case ERROR:
                e(tag, message);
                break;
            default:
                d(tag, message);
                break;
        }
    }

    /**
     * Same mapping as the tagged overload, but the message goes out under the tag set at init.
     */
    public static void log(LogLevel logLevel, String message) {
        switch (logLevel) {
            case VERBOSE:
                v(message);
                break;
            case INFO:
                i(message);
                break;
            case DEBUG:
                d(message);
                break;
            case WARN:
                w(message);
                break;
            case ERROR:
                e(message);
                break;
            default:
                d(message);
                break;
        }
    }

    /**
     * Each helper prints only if logLevel is strictly below its own constant. With the default
     * logLevel V (0), v prints nothing while i, d, w and e print; after setLogLevel(D), which is
     * 2, only w and e pass.
     */
    public static void v(String tag, String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.V) {
            Logger.t(tag).v(msg);
        }
    }

    public static void v(String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.V) {
            Logger.v(msg);
        }
    }

    public static void i(String tag, String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.I) {
            Logger.t(tag).i(msg);
        }
    }

    public static void i(String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.I) {
            Logger.i(msg);
        }
    }

    public static void d(String tag, String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.D) {
            Logger.t(tag).d(msg);
        }
    }

    public static void d(String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.D) {
            Logger.d(msg);
        }
    }

    public static void w(String tag, String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.W) {
            Logger.t(tag).w(msg);
        }
    }

    public static void w(String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.W) {
            Logger.w(msg);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (mIsAbleLog && logLevel < MyLogUtil.W) {
            Logger.t(tag).e(throwable, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.E) {
            Logger.t(tag).e(msg);
        }
    }

    public static void e(String msg) {
        if (mIsAbleLog && logLevel < MyLogUtil.E) {
            Logger.e(msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (mIsAbleLog && logLevel < MyLogUtil.E) {
            Logger.t(tag).e(throwable, msg);
        }
    }

    /**
     * The throwable's localized message is used as the log message.
     */
    public static void e(String tag, Throwable throwable) {
        if (mIsAbleLog && logLevel < MyLogUtil.E) {
            Logger.t(tag).e(throwable.getLocalizedMessage(), throwable);
        }
    }

    /**
     * Prints message in json format
     */
    public static void json(String tag, String msg) {
        // JSON output uses the same gate as errors, printing only while logLevel is below E (4).
        if (mIsAbleLog && logLevel < MyLogUtil.E) {
            Logger.t(tag).json(msg);
        }
    }

    /**
     * Prints message in json format
     */
    public static void json(String msg) {
        // Untagged JSON, gated the same way as the tagged overload.
        if (mIsAbleLog && logLevel < MyLogUtil.E) {
            Logger.json(msg);
        }
    }

    /**
     * Log Level
     */
    public static void setLogLevel(int value) {
        // Any int is accepted: 4 or more silences every helper, and a negative value lets verbose
        // through as well.
        logLevel = value;
    }
}
