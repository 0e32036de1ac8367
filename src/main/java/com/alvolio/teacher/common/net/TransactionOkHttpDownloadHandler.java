/*
 * Saves a downloaded response body into the app music directory and reports the outcome on the
 * main thread through a TransactionListener. When the request tag is a BaseTag, the file name
 * comes from the tag's URL and the tag's progress and isDownloaded fields are updated during the
 * copy; otherwise the fileName given at construction is used. Activity-tagged requests get the
 * tagless callbacks, and all others get the tag-carrying ones. Success and failure both remove the
 * request's toString key from the shared BaseNetCenter.reqs.
 */
package com.alvolio.teacher.common.net;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseNetCenter;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.common.exception.NetWorkException;
import com.alvolio.teacher.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 回调
 *
 */
public class TransactionOkHttpDownloadHandler implements Callback {

    TransactionListener mTransactionListener;
    /**
     * Bound to the main looper, so posted runnables reach the listener on the UI thread whichever
     * OkHttp worker thread calls back.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper()); // 构造Handler , 使用该Looper来构造消息循环系统
    private String fileName;


    public TransactionOkHttpDownloadHandler(TransactionListener mTransactionListener, String fileName) {
        this.mTransactionListener = mTransactionListener;
        this.fileName = fileName;
    }

    void sendResponse(final String responseString) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                mTransactionListener.onSuccess(responseString);
            }
        }); // post的Runnable对象是在Handler所在的线程消息循环系统中运行，这里是主线程
    }

    void sendResponseWithTag(final String responseString, final Object tag) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                mTransactionListener.onSuccess(responseString, tag);
            }
        }); // post的Runnable对象是在Handler所在的线程消息循环系统中运行，这里是主线程
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        MyLogUtil.e("TransactionOkHttpDownloadHandler", request.toString());
        // Keyed by request.toString(), the same form onResponse removes on success.
        removeCurrentUrlReuest(request.toString());
        // For activity-tagged requests a plain IOException is wrapped in a NetWorkException
        // before it is passed on inside the posted runnable.
        if (request.tag() instanceof BaseActivity) {
            // 注意这个方法不是在主线程中执行的，如果在更新UI，需要开启主线程
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    mTransactionListener.onFailure(e instanceof NetWorkException ? (NetWorkException) e
                            : new NetWorkException(ResponseCode.ERROR_NETWORK, e));
                }
            }); // post的Runnable对象是在Handler所在的线程消息循环系统中运行，这里是主线程
        } else {
            // This branch wraps every exception, even a NetWorkException, so the listener always
            // sees ERROR_NETWORK together with the raw tag.
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    mTransactionListener.onFailure(new NetWorkException(ResponseCode.ERROR_NETWORK, e), request.tag());
                }
            });
        }
    }

    @Override
    public void onResponse(Response response) {
        // The HTTP status isn't checked, so whatever body arrives is written to the file.
        try {
            InputStream inputStream = response.body().byteStream();
            long sum = 0;
            // Example: with a length of 2048, two 1024-byte reads set progress to 0.5 then 1.0,
            // and sum equals totallength, so isDownloaded becomes true. An unknown length of -1
            // gives negative progress and never sets the flag.
            long totallength = response.body().contentLength();
            Object tag = response.request().tag();
            BaseTag t = null;
            if (tag instanceof BaseTag) {
                t = (BaseTag) tag;
            }
            File dest = new File(G.APP_MUSIC);
            if (!dest.exists()) {
                dest.mkdirs();
            }
            File myCaptureFile;
            if (t != null) {
                myCaptureFile = new File(dest + File.separator + StringUtils.getHttpFileName(t.url));
            } else {
                myCaptureFile = new File(dest + File.separator + fileName);
            }
            // An existing file is reused, and FileOutputStream without append truncates it before
            // writing.
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            byte[] bytes = new byte[1024];
            int len;
            while ((len = inputStream.read(bytes)) > 0) {
                sum += len;
                if (t != null) {
                    t.progress = (float) sum / totallength;
                }
                bos.write(bytes, 0, len);
            }
            bos.flush();
            bos.close();
            inputStream.close();
            if (t != null && sum == totallength) {
                t.isDownloaded = true;
            }
            // 注意这里是开启一个主线程更新UI
            if (response.request().tag() instanceof BaseActivity) {
                // The success payload is the request URL, not the body; the file path follows from
                // the tag or fileName.
                final String finalResultJson = response.request().url().toString();
                sendResponse(finalResultJson);
            } else {
                final String finalResultJson = response.request().url().toString();
                // Passes the BaseTag, or null when the tag is of another type, rather than the raw
                // tag.
                sendResponseWithTag(finalResultJson, t);
            }
            removeCurrentUrlReuest(response.request().toString());
        } catch (IOException e) {
            // A read or write error goes through the same failure path, so the listener is told
            // and the reqs entry removed.
            onFailure(response.request(), e);
        }
    }

    private void removeCurrentUrlReuest(String object) {
       BaseNetCenter.reqs.remove(object);
    }


}
