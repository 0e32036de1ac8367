/*
 * Singleton set as the process-wide uncaught-exception handler. init stores the log file and
 * listener, keeps the previous default handler and registers itself. On a crash, the listener's
 * saveCrash runs as a task on a shared single-thread executor whose thread gets a Looper. The
 * crashing thread waits on that task's Future and then passes the exception to the previous
 * handler.
 */
package com.alvolio.teacher.common.crash;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // CrashHandler实例
    private static final CrashHandler sHandler = new CrashHandler();
    private File mLogFile;
    private CrashListener mListener;

    // 获得线程池,实例是一个
    private static final ExecutorService THREAD_POOL = Executors.newSingleThreadExecutor();

    private Future<?> future;

    /**
     * 默认的构造器。无需传递任何参数
     */
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sHandler;
    }

    /**
     * 这个方法是UncaughtExceptionHandler 的方法，程序崩溃的时候会触发这个方法
     */
    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        future = THREAD_POOL.submit(new Runnable() {
            @Override
            public void run() {
                // A Looper lets listener code on this worker thread create Handlers or show
                // toasts, and Looper.loop() then runs that thread's message queue.
                Looper.prepare();

                if (mListener != null)
                    mListener.saveCrash(mLogFile, ex);

                Looper.loop();
            }
        });
        // The crashing thread waits in get() for the save task, and any failure from it is only
        // printed, before the previous handler is called.
        if (!future.isDone()) {
            try {
                future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDefaultHandler.uncaughtException(thread, ex);

    }

    public void init(File logFile, CrashListener listener) {
        mLogFile = logFile;
        mListener = listener;
        // The old default is read before it is replaced, so each crash is still passed on to it
        // after saving.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

}
