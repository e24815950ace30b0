/*
 * An abstract handler for an asynchronous findEightPalaceClient reply. It decodes the response
 * into a fresh list and passes the code and the list to process.
 */
package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class FindEightPalaceClientCallback implements ResponseProcessor {

    protected abstract void process(int aaceErrCode, ArrayList<EightPalaceClient> result);

    public void __process(ResponseNode result) {
        ArrayList<EightPalaceClient> empResult = new ArrayList<EightPalaceClient>();
        // The list goes to process even on failure, so it may be empty or only partly filled.
        int aaceErrCode = AppsEightPalaceServiceClient.__unpackFindEightPalaceClient(result, empResult);
        this.process(aaceErrCode, empResult);
    }
}
