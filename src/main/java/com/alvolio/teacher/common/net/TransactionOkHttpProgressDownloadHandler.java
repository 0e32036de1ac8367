/*
 * Writes a successful download into the app music directory and reports only "ok" or "error" to
 * the listener's single-argument onSuccess on the main thread. The file name starts as the
 * constructor's fileName but is replaced by the text after the first '=' of a Content-Disposition
 * header. The resulting path must resolve inside the directory.
 */
package com.alvolio.teacher.common.net;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 回调
 *
 */
public class TransactionOkHttpProgressDownloadHandler implements Callback {

    TransactionListener mTransactionListener;
    private Handler mDelivery = new Handler(Looper.getMainLooper()); // 构造Handler , 使用该Looper来构造消息循环系统
    private String fileName;


    public TransactionOkHttpProgressDownloadHandler(TransactionListener mTransactionListener, String fileName) {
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

    @Override
    public void onFailure(final Request request, final IOException e) {
        // Network failures arrive as onSuccess("error"), so the listener must check the string
        // instead of waiting for onFailure.
        sendResponse("error");
    }

    @Override
    public void onResponse(Response response) throws IOException {

        // Non-2xx responses close the body and report "error" without touching the disk.
        if (!response.isSuccessful()) {
            response.body().close();
            sendResponse("error");
            return;
        }
        InputStream inputStream = response.body().byteStream();
        File dest = new File(G.APP_MUSIC);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        String name = response.header("Content-Disposition");
        if (!StringUtils.isEmpty(name)) {
            // Example: "attachment; filename=song.mp3" splits into two pieces, and fileName
            // becomes "song.mp3". Quotes are kept and anything after a further '=' is dropped. The
            // field is overwritten, so later responses on this handler start from the new name.
            String[] parts = name.split("=");
            if (parts.length > 1) {
                fileName = parts[1];
            }
        }
        File myCaptureFile = new File(dest + File.separator + fileName);
        // A name such as "../x" resolves outside dest and is rejected with "error" before any file
        // is created.
        if (!isInsideDir(dest, myCaptureFile)) {
            inputStream.close();
            sendResponse("error");
            return;
        }
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        byte[] bytes = new byte[1024];
        int len;
        while ((len = inputStream.read(bytes)) > 0) {
            bos.write(bytes, 0, len);
        }
        bos.flush();
        bos.close();
        inputStream.close();
        // 注意这里是开启一个主线程更新UI
        sendResponse("ok");
    }

    /**
     * Appending the separator makes a sibling like "musicX" fail the prefix test against "music/".
     * IOException from canonicalization, like the write errors below, leaves onResponse without
     * calling the listener.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

}
