/*
 * Wraps a response body so that reading it through source() passes a counting source. Each read
 * reports the total bytes read so far, the body's length and whether the stream has ended. A read
 * that fails calls failed() and then rethrows.
 */
package cn.edu.lanmerex.coreprogress.progress;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Response body that forwards to another one and reports the bytes read so far; done is true
 * once the source is exhausted.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * Built once on the first source() call and returned from then on, so the count is not
     * restarted and the wrapped source is not wrapped twice.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(countingSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source countingSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    // Returns -1 at the end of the stream.
                    bytesRead = super.read(sink, byteCount);
                } catch (IOException e) {
                    if (progressListener != null) {
                        progressListener.failed();
                    }
                    throw e;
                }
                // The -1 end marker is not added. Example: an 800-byte body read as 500, 300 and
                // then -1 reports (500, 800, false), (800, 800, false) and (800, 800, true). Done
                // comes only from the extra read that hits the end, not when the count reaches the
                // total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    // The length is asked again on every read and may be -1 when it is unknown;
                    // done does not depend on it.
                    progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
