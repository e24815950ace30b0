/*
 * An abstract handler for an asynchronous findEightPalaceNewClient reply. It decodes into a new
 * EightPalaceNewClient and passes the code and the object to process.
 */
package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class FindEightPalaceNewClientCallback implements ResponseProcessor {

    protected abstract void process(int aaceErrCode, EightPalaceNewClient result);

    public void __process(ResponseNode result) {
        // Because the instance is fresh, process always gets a non-null object; its list stays
        // null unless the reply carried entries.
        EightPalaceNewClient empResult = new EightPalaceNewClient();
        int aaceErrCode = AppsEightPalaceServiceClient.__unpackFindEightPalaceNewClient(result, empResult);
        this.process(aaceErrCode, empResult);
    }
}
