/*
 * Presenter entry for downloading url to filePath, with progress reported to the listener.
 */
package com.alvolio.teacher.interfaces;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

public interface IDownloadPersenter {
    void download(String url, String filePath, ProgressListener listener);

}
