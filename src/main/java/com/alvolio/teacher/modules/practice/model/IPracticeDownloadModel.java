/*
 * Declares the operations for practice audio files: start a tagged MP3 download, look up a stored
 * download record either asynchronously through a Handler or synchronously as a return value,
 * store a record, and cancel requests by tag.
 */
package com.alvolio.teacher.modules.practice.model;

import android.os.Handler;

import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.vo.request.LoadMp3Request;
import com.alvolio.teacher.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadModel {
    void downloadMp3(final PracticeDownloadRequest request, TransactionListener listener, Object tag);

    void mp3exists(LoadMp3Request bean, Handler handler, String tag);

    DownloadBean mp3existsSync(LoadMp3Request bean, String tag);

    void mp3insert(DownloadBean bean, Handler handler, int musicType);

    void downloadMp3New(String mp3Url, TransactionListener playAudioTransactionListener, Object mp3TagNew);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object mp3TagNew);
}
