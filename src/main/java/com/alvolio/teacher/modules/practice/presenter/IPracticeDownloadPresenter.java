/*
 * Declares the practice audio presenter: downloading from a request or a URL, cancelling work by
 * tag, and checking or recording a DownloadBean for an mp3.
 */
package com.alvolio.teacher.modules.practice.presenter;

import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.vo.request.LoadMp3Request;
import com.alvolio.teacher.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadPresenter {
    public void downloadMp3(PracticeDownloadRequest practiceDownloadRequest, Object tag);

    void mp3exists(LoadMp3Request loadMp3Request, String tag);

    void mp3insert(DownloadBean downloadBean, int musicType);

    void downloadMp3New(String url, Object tag);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag);

    /**
     * Returns the lookup result directly to the caller, whereas mp3exists reports it later through
     * the view.
     */
    DownloadBean mp3existsSync(LoadMp3Request loadMp3Request, String musicUrl);
}
