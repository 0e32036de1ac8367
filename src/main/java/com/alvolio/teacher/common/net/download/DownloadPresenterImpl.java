/*
 * Presenter for downloads: initModel creates the model, and download forwards each request to it.
 * The listener it attaches keeps the parent's onSuccess behaviour and adds a log line. The view is
 * not called from here.
 */
package com.alvolio.teacher.common.net.download;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.base.BasePresenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.interfaces.IDownloadModel;
import com.alvolio.teacher.interfaces.IDownloadPersenter;
import com.alvolio.teacher.interfaces.IDownloadView;
import com.fenbevel.utils.MyLogUtil;

public class DownloadPresenterImpl extends BasePresenter<IDownloadView> implements IDownloadPersenter {

    /**
     * Null until initModel runs, so calling download before that throws NullPointerException.
     */
    private IDownloadModel iDownloadModel;

    public DownloadPresenterImpl(IDownloadView view) {
        super(view);
    }

    @Override
    public void download(String url,String name,ProgressListener progressListener) {
        iDownloadModel.download(url,name,progressListener,new TransactionListener(){

            public void onSuccess(String data) {
                // super runs first, so TransactionListener's default success handling is kept.
                super.onSuccess(data);
                MyLogUtil.e(TAG, "onSuccess: 下载完成" );
            }
        });
    }

    @Override
    public void initModel() {
        iDownloadModel = new DownloadModelImpl();
    }
}
