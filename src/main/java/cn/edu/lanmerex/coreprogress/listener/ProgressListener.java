/*
 * Callback for reporting progress against a total, completion, or failure.
 */
package cn.edu.lanmerex.coreprogress.listener;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
    void failed();
}
