/*
 * Decodes a delAnnouByUid reply through a StringHolder, then passes the status code and the
 * unwrapped reason text to the subclass's process.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Hands the delAnnouByUid reply to process: the result code, then reason.
 */
public abstract class DelAnnouByUidCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        StringHolder reason = new StringHolder();
        int __ret = orgAnnouClient.__unpackDelAnnouByUid(node, reason);
        // process is called whatever the code is, so it should read reason with the code in mind.
        process(__ret, reason.getValue());
    }

    protected abstract void process(int code, String reason);
}
