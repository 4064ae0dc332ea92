/*
 * Decorates a download body: type and length come from the wrapped body. source wraps its stream
 * once, so every read passes through a byte counter that calls the listener's update.
 */
package com.almefen.example.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a download body and reports the total and remaining bytes to the listener as it is read.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        void onSuccess(String destinationPath, File file);

        void update(long totalBytes, long remainingBytes, boolean done);

        void onFailure();
    }

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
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
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so all reads share one counter; a second wrapper would restart
        // the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which adds nothing and sets done. Example:
                    // with contentLength 1000, reads of 400 and 600 and then -1 give update(1000,
                    // 600, false), update(1000, 0, false), update(1000, 0, true).
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    progressListener.update(contentLength(), contentLength() - totalBytesRead, bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
