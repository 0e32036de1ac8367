/*
 * Subclasses supply only sendReport. The log file and exception are passed through unchanged,
 * while the title and message are built here.
 */
package com.alvolio.teacher.common.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description 崩溃报告的基类：创建时把自己装进 CrashHandler，崩溃时整理出报告标题和设备、版本信息交给 sendReport
 */
public abstract class AbstractCrashReportHandler implements CrashListener {

    protected Context mContext;

    public AbstractCrashReportHandler(Context context) {
        mContext = context;
        // 日志写在应用缓存目录下的 crash.log
        File logFile = new File(context.getCacheDir(), "crash.log");
        // Registering in the constructor means creating the object is enough to install it, as
        // AppContext does without keeping a reference.
        CrashHandler.getInstance().init(logFile, this);
    }

    /**
     * @param fileName  报告标题，含崩溃时间
     * @param message   设备与应用版本信息
     * @param mLogFile  日志文件
     * @param throwable 未捕获的异常
     */
    protected abstract void sendReport(String fileName, String message, File mLogFile, Throwable throwable);

    @Override
    public void saveCrash(File logFile, Throwable ex) {
        // The title is "crash " followed by the local time as year-month-day hour:minute:second.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        sendReport("crash " + time, buildMessage(), logFile, ex);
    }

    private String buildMessage() {
        StringBuilder sb = new StringBuilder();
        try {
            // If the package lookup fails, the version lines are left out and the message holds
            // only the device lines.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            sb.append("versionName: ").append(info.versionName).append('\n');
            sb.append("versionCode: ").append(info.versionCode).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each line has the form "name: value" and ends in a newline. The model line joins
        // manufacturer and model with a space, and the android line adds the SDK level in
        // parentheses.
        sb.append("model: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        return sb.toString();
    }
}
