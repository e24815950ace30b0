/*
 * Adapts a raw asynchronous response to a typed result: __process decodes it with
 * WorkingTrackServiceClient.__unpackTrackUpload into a fresh holder, then passes the status and
 * track id on.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class TrackUploadCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __tres) {
        LongHolder trackId;
        trackId = new LongHolder();
        process(WorkingTrackServiceClient
                .__unpackTrackUpload(__tres, trackId), trackId.getValue());
    }

    /**
     * Receives the decoded status code and the id held after decoding.
     */
    protected abstract void process(int ret, long trackId);
}
