/*
 * Base for models. Each request method wraps the caller's TransactionListener in a handler suited
 * to the request: a string handler for get, post and upload, a progress download handler, or a
 * plain download handler. The handler and request are then passed to the OkHttpNetCenter
 * singleton. mView is only stored for subclasses.
 */
package com.alvolio.teacher.base;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.TransactionOkHttpDownloadHandler;
import com.alvolio.teacher.common.net.TransactionOkHttpProgressDownloadHandler;
import com.alvolio.teacher.common.net.TransactionOkHttpStringHandler;

import java.io.File;
import java.util.Map;

/**
 * 所有 model 的基类：请求都交给 OkHttpNetCenter，结果经处理器回到 TransactionListener。
 */
public class BaseModel {

    /**
     * 发起请求的界面，可为 null。
     */
    protected IBaseView mView;

    public BaseModel() {
    }

    public BaseModel(IBaseView view) {
        mView = view;
    }

    /**
     * Looked up on every call rather than kept, so each request uses whatever instance
     * getInstance() returns at that moment.
     */
    private OkHttpNetCenter netCenter() {
        return OkHttpNetCenter.getInstance();
    }

    public void get(String url, BaseRequest request, TransactionListener listener) {
        // A new handler is made for each call, so no handler is shared between requests.
        netCenter().get(url, request, new TransactionOkHttpStringHandler(listener));
    }

    public void get(String url, TransactionListener listener) {
        netCenter().get(url, new TransactionOkHttpStringHandler(listener));
    }

    public void get(String url, Map<String, String> params, TransactionListener listener) {
        netCenter().get(url, params, new TransactionOkHttpStringHandler(listener));
    }

    public void post(String url, BaseRequest request, TransactionListener listener) {
        netCenter().post(url, request, new TransactionOkHttpStringHandler(listener));
    }

    public void upload(File file, String url, ProgressListener progressListener, TransactionListener listener) {
        // The progress listener follows the upload, while the server's reply comes back through
        // the string handler like any other request.
        netCenter().upload(file, url, progressListener, new TransactionOkHttpStringHandler(listener));
    }

    public void upload(File file, String url, ProgressListener progressListener, TransactionListener listener, Object tag) {
        netCenter().upload(file, url, progressListener, new TransactionOkHttpStringHandler(listener), tag);
    }

    /**
     * 下载到 G.APP_MUSIC 下的 name，并报告进度。
     */
    public void downloadAsycProgress(String url, String name, ProgressListener progressListener, TransactionListener listener) {
        // The file name goes to the handler, not to the net center, which gets only the url and
        // the progress listener.
        netCenter().download(url, progressListener, new TransactionOkHttpProgressDownloadHandler(listener, name));
    }

    public void downloadWithTag(String url, String fileName, TransactionListener listener, Object tag) {
        // The same tag can later be passed to cancleSpecifiedRequestTag to cancel this download.
        netCenter().downloadAsynWithTag(url, new TransactionOkHttpDownloadHandler(listener, fileName), tag);
    }

    /**
     * 文件名取自 url（tag 为 BaseTag 时）。
     */
    public void downloadWithTag(String url, TransactionListener listener, Object tag) {
        downloadWithTag(url, null, listener, tag);
    }

    public void cancleSpecifiedRequestTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag) {
        // Passes the listener and tag to the net center's cancleTag.
        netCenter().cancleTag(listener, tag);
    }
}
