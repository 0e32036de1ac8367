/*
 * Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils: only download(url, target, callBack),
 * a real GET download into a file on a background thread (see HttpHandler).
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {

    /**
     * 下载 url 到 target 文件；回调在主线程。
     */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(url, target, callBack);
        handler.start();
        return handler;
    }
}
