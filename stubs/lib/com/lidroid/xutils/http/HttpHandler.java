/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.HttpHandler: one running download of
 * HttpUtils. It fetches the URL with HttpURLConnection on its own thread, writes the body to the
 * target file and reports to the RequestCallBack on the main looper. cancel() stops it; the
 * callback then gets onCancelled instead of onSuccess/onFailure.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs each download on its own new thread with HttpURLConnection. Every callback is posted to the
 * main looper, and a callback that runs after cancel() is dropped, so only onCancelled follows a
 * cancel. The body is written straight into the target file.
 */
public class HttpHandler<T> {

    /** Shortest gap between two onLoading calls, in ms. */
    private static final long LOADING_RATE = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String target;
    private final RequestCallBack<File> callBack;
    private volatile boolean cancelled = false;
    private volatile HttpURLConnection connection;
    private Thread thread;

    /**
     * Used by HttpUtils.download; start() begins the work.
     */
    public HttpHandler(String url, String target, RequestCallBack<File> callBack) {
        this.url = url;
        this.target = target;
        this.callBack = callBack;
    }

    public void start() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callBack.onStart();
                }
            }
        });
        // A new thread is made for each download, unlike the library, whose handlers run as tasks
        // on a shared executor.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "xutils-download");
        thread.start();
    }

    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        if (thread != null) {
            thread.interrupt();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCancelled();
            }
        });
    }

    private void download() {
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code >= 300) {
                fail(new HttpException("HTTP " + code), conn.getResponseMessage());
                return;
            }
            final long total = conn.getContentLength();
            File file = new File(target);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long current = 0;
            long lastReport = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (cancelled) {
                    return;
                }
                out.write(buffer, 0, len);
                current += len;
                long now = System.currentTimeMillis();
                if (now - lastReport >= LOADING_RATE) {
                    lastReport = now;
                    loading(total, current);
                }
            }
            out.close();
            out = null;
            loading(total, current);
            final ResponseInfo<File> info = new ResponseInfo<File>(file);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        callBack.onSuccess(info);
                    }
                }
            });
        } catch (IOException e) {
            if (!cancelled) {
                fail(new HttpException(e), e.getMessage());
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void loading(final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callBack.onLoading(total, current, false);
                }
            }
        });
    }

    private void fail(final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
