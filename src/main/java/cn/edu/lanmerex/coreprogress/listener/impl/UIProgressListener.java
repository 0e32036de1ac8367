package cn.edu.lanmerex.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

/**
 * Progress listener whose callbacks run on the main thread: onUIStart once with the first
 * report, onUIProgress for every report, onUIFinish when done, and onFailed with the tag given
 * at construction.
 */
public abstract class UIProgressListener implements ProgressListener {
    private static final int WHAT_PROGRESS = 1;
    private static final int WHAT_FAILED = 2;

    private final Object tag;
    private boolean isFirst = true;

    /**
     * Bound to the main looper, so callbacks run on the main thread whatever thread reports.
     * isFirst is therefore only touched on that thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PROGRESS:
                    // Packed by onProgress as {bytes so far, total, 1 when done else 0}.
                    long[] values = (long[]) msg.obj;
                    boolean done = values[2] == 1;
                    // isFirst is never reset, so onUIStart fires once per listener, even if the
                    // listener serves several transfers.
                    if (isFirst) {
                        isFirst = false;
                        onUIStart(values[0], values[1], done);
                    }
                    onUIProgress(values[0], values[1], done);
                    if (done) {
                        onUIFinish(values[0], values[1], done);
                    }
                    break;
                case WHAT_FAILED:
                    onFailed(tag);
                    break;
            }
        }
    };

    public UIProgressListener() {
        this.tag = null;
    }

    /**
     * @param tag handed back to {@link #onFailed(Object)}, e.g. the index of the uploaded item
     */
    public UIProgressListener(int tag) {
        this.tag = tag;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        // A fresh array per report, so a later report cannot overwrite one still waiting in the
        // queue.
        mHandler.obtainMessage(WHAT_PROGRESS, new long[]{progress, total, done ? 1 : 0}).sendToTarget();
    }

    @Override
    public void failed() {
        // The failure goes through the same handler, so it is delivered after progress messages
        // already queued from the same thread.
        mHandler.obtainMessage(WHAT_FAILED).sendToTarget();
    }

    /**
     * Progress on the main thread.
     */
    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    /**
     * The transfer failed; runs on the main thread.
     */
    public abstract void onFailed(Object tag);

    public void onUIStart(long currentBytes, long contentLength, boolean done) {
    }

    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}
