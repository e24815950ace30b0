package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Async response handler for saveHyhShortcutSequence. Only the return code is delivered.
 */
public abstract class SaveHyhShortcutSequenceCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        int ret = CardCenterServiceClient.__unpackSaveHyhShortcutSequence(response);
        process(ret);
    }

    protected abstract void process(int ret);
}
