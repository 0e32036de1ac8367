/*
 * Wraps an OkHttp request body so that writing it goes through a counting sink, which reports
 * bytes written so far and the total to a ProgressListener. A failed write calls failed() and
 * rethrows. Media type and length come from the wrapped body.
 */
package cn.edu.lanmerex.coreprogress.progress;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Request body that forwards to another one and reports the bytes written so far.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapped body writes into a buffer over the counting sink, so bytes reach the counter
        // only as the buffer passes them on. The flush pushes out whatever is still buffered, so
        // the last progress report happens before writeTo returns.
        BufferedSink bufferedSink = Okio.buffer(countingSink(sink));
        try {
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        } catch (IOException e) {
            if (progressListener != null) {
                progressListener.failed();
            }
            // The listener is optional, and the exception is rethrown so OkHttp still sees the
            // failed write.
            throw e;
        }
    }

    private Sink countingSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            // -1 means the length has not been fetched yet. It is read from the enclosing body's
            // contentLength() on the first write and kept; while that returns -1, it is asked
            // again on each write.
            long contentLength = -1L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The count is raised only after the delegate accepted the bytes, so a write that
                // throws is not reported.
                super.write(source, byteCount);
                if (contentLength == -1L) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                if (progressListener != null) {
                    // Example: for a 1000-byte body written as 600 then 400, the reports are (600,
                    // 1000, false) and (1000, 1000, true). If the length is unknown (-1), done
                    // never becomes true.
                    progressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }
}
