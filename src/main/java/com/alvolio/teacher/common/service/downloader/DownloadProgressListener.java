/*
 * Callback through which a download reports a size as an int.
 */
package com.alvolio.teacher.common.service.downloader;

public interface DownloadProgressListener { 
    public void onDownloadSize(int size); 
}
