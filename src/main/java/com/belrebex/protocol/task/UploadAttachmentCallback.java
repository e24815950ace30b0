/*
 * Adapts an upload-attachment response: a StringHolder is passed to TaskClient's unpack helper,
 * and since Java evaluates arguments left to right, its value is read after that call and then
 * passed to process along with the result.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UploadAttachmentCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __node) {
        StringHolder __p1 = new StringHolder();
        process(TaskClient.__unpackUploadAttachment(__node, __p1), __p1.getValue());
    }

    protected abstract void process(int result, String attachment);
}
