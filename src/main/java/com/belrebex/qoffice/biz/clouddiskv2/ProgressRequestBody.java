package com.belrebex.qoffice.biz.clouddiskv2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports each block of bytes as it is written to the connection.
 * writtenBytesCount is the size of that block, not a running total.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long writtenBytesCount, long totalBytesCount);
    }

    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (listener != null) {
                    listener.onProgress(byteCount, total);
                }
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
