/*
 * Pairs a download URL with a target file name; unlike the other requests here, it does not extend
 * BaseRequest.
 */
package com.alvolio.teacher.modules.practice.vo.request;

/**
 * 作品下载
 *
 */
public class PracticeDownloadRequest {
    public String downloadUrl;
    public String fileName;

    public PracticeDownloadRequest(String downloadUrl, String fileName) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }
}
