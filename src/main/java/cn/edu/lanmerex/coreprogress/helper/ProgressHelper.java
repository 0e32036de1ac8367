package cn.edu.lanmerex.coreprogress.helper;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;
import cn.edu.lanmerex.coreprogress.progress.ProgressRequestBody;
import cn.edu.lanmerex.coreprogress.progress.ProgressResponseBody;

/**
 * Attaches progress listeners to OkHttp uploads and downloads.
 */
public class ProgressHelper {

    /**
     * Returns a copy of client whose responses report download progress to the listener; the
     * given client is not changed.
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, final ProgressListener progressListener) {
        // Cloning leaves the caller's client without this interceptor, so each call adds exactly
        // one listener, and only to the returned client.
        OkHttpClient clone = client.clone();
        // As a network interceptor it wraps the body of each response read from the network.
        clone.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        });
        return clone;
    }

    /**
     * Wraps the body so its upload progress goes to the listener.
     */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener progressRequestListener) {
        // The listener may be null; the body then only forwards.
        return new ProgressRequestBody(requestBody, progressRequestListener);
    }
}
