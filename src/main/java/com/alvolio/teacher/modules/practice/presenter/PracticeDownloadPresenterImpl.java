/*
 * Connects the practice audio view to its download model. initModel creates the model, and each
 * call forwards to it and turns the reply into a view callback. Downloads answer through
 * TransactionListener callbacks, while mp3exists and mp3insert give the model a shared Handler and
 * receive their results as messages. The view passes a tag in, and the tag the model reports back
 * is the one the view receives.
 */
package com.alvolio.teacher.modules.practice.presenter;

import android.os.Handler;
import android.os.Message;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.model.IPracticeDownloadModel;
import com.alvolio.teacher.modules.practice.model.PracticeDownloadModelImpl;
import com.alvolio.teacher.modules.practice.view.IPracticeDownloadView;
import com.alvolio.teacher.modules.practice.vo.request.LoadMp3Request;
import com.alvolio.teacher.modules.practice.vo.request.PracticeDownloadRequest;

public class PracticeDownloadPresenterImpl extends BasePresenter<IPracticeDownloadView> implements IPracticeDownloadPresenter {

    /**
     * Null until initModel runs, so every forwarding method relies on initModel having been called
     * first.
     */
    private IPracticeDownloadModel iPracticeDownloadModel;
    /**
     * The no-argument constructor binds this handler to the Looper of the thread that builds the
     * presenter, so messages are delivered on that thread; building the presenter on a thread with
     * no Looper throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled: obj must be a DownloadBean, and the tag is read from the
            // data bundle under "tag", giving null if that entry is absent. Messages with any
            // other what are dropped.
            switch (msg.what) {
                case 1:
                    DownloadBean downloadBean = (DownloadBean) msg.obj;
                    String tag = msg.getData().getString("tag");
                    mView.loadMp3Callback(downloadBean,tag);
                    break;
            }
        }
    };

    public PracticeDownloadPresenterImpl(IPracticeDownloadView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iPracticeDownloadModel = new PracticeDownloadModelImpl();
    }

    @Override
    public void downloadMp3(final PracticeDownloadRequest practiceDownloadRequest, Object tag) {
        iPracticeDownloadModel.downloadMp3(practiceDownloadRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data, Object tag) {
                super.onSuccess(data, tag);
                switch (data) {
                    case "ok":
                        mView.downloadMp3Callback(practiceDownloadRequest.downloadUrl, tag);
                        break;
                    case "error":
                        mView.downloadMp3ErrorCallback(tag);
                        break;
                }
            }
        }, tag);
    }

    @Override
    public void mp3exists(LoadMp3Request loadMp3Request, String tag) {
        // The answer arrives at the shared handler, so the view hears back through loadMp3Callback
        // rather than through a return value.
        iPracticeDownloadModel.mp3exists(loadMp3Request, handler, tag);
    }


    @Override
    public DownloadBean mp3existsSync(LoadMp3Request loadMp3Request, String tag) {
        return iPracticeDownloadModel.mp3existsSync(loadMp3Request,tag);
    }

    @Override
    public void mp3insert(DownloadBean downloadBean, int musicType) {
        // The same handler is passed on, so a message the model posts with what 1 reaches
        // loadMp3Callback, just as it does for mp3exists.
        iPracticeDownloadModel.mp3insert(downloadBean, handler, musicType);
    }

    @Override
    public void downloadMp3New(String musicOssUrl, Object tag) {
        iPracticeDownloadModel.downloadMp3New(musicOssUrl, new TransactionListener() {
            @Override
            public void onSuccess(String data, Object tag) {
                super.onSuccess(data, tag);
                mView.downloadMp3Callback(data, tag);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag) {
                super.onFailure(e, tag);
                mView.downloadMp3ErrorCallback(tag);
            }
        }, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        iPracticeDownloadModel.cancleTag(onTagCalcelListener, tag);
    }
}
