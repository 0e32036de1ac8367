package com.alvolio.teacher.modules.practice.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;

/**
 * MVP 之 V
 *
 */
public interface IPracticeDownloadView extends IBaseView {
    /**
     * MP3 下载成功回调
     *
     * @param path response
     */
    void downloadMp3Callback(String path, Object response);

    /**
     * MP3 下载失败回调
     *
     * @param response
     */
    void downloadMp3ErrorCallback(Object response);

    /**
     * 加载音频文件的回调
     */
    @Deprecated
    void loadMp3Callback(DownloadBean response, String url);
}
