/*
 * Crash report handler that shows a toast, writes the report to the given log file through
 * CrashLogUtil, then exits the app one second later.
 */
package com.alvolio.teacher.common.crash;

import android.content.Context;
import android.os.Handler;

import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.utils.UIHelper;

import java.io.File;

/**
 * @description 保存报告到SD卡上面
 */
public class SdcardCrashReportHandler extends AbstractCrashReportHandler {

    private final static String TAG = "SdcardCrashReportHandler";

    public SdcardCrashReportHandler(Context mContext) {
        super(mContext);

    }

    @Override
    protected void sendReport(String fileName, String message, File mLogFile, Throwable throwable) {


        UIHelper.showToast(mContext, "哎呀，应用出了点问题");
        CrashLogUtil.writeLog(mLogFile, fileName, message, throwable);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the 1000 ms delay leaves time for the toast before appExit.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AppManager.getAppManager().appExit(mContext);
            }
        }, 1000);

    }

}
