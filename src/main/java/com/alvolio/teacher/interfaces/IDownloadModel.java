/*
 * Model contract for a download: fetch url into path, reporting progress to the ProgressListener
 * and the outcome to the TransactionListener.
 */
package com.alvolio.teacher.interfaces;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.common.net.TransactionListener;

public interface IDownloadModel {

    void download(String url, String path, ProgressListener listener, TransactionListener getListener);
}
