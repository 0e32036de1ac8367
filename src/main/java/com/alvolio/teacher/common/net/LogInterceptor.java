/*
 * OkHttp interceptor that logs one debug line per call, giving the method, URL, response code and
 * elapsed time in milliseconds.
 */
package com.alvolio.teacher.common.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.fenbevel.utils.MyLogUtil;

import java.io.IOException;

/**
 * 记录每个请求的地址、返回码和耗时。
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic; the difference divided by 1,000,000 gives whole milliseconds, so
        // 2,500,000 ns logs as "2 ms".
        long start = System.nanoTime();
        // If proceed throws, nothing is logged and the exception passes on to the caller.
        Response response = chain.proceed(request);
        MyLogUtil.d(OkHttpNetCenter.TAG, request.method() + " " + request.urlString() + " -> "
                + response.code() + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
