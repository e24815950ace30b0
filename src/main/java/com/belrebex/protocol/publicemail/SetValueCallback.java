/*
 * Abstract handler for the SetValue response: it decodes the return code through
 * PublicEmailBackSrvClient and passes it to the subclass's process.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetValueCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        int rc = PublicEmailBackSrvClient.__unpackSetValue(response);
        process(rc);
    }
    protected abstract void process(int rc);

}
