/*
 * An abstract handler for an asynchronous findApplicationCenter reply. It decodes the response
 * into a fresh list and passes the code and the list to the subclass.
 */
package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class FindApplicationCenterCallback implements ResponseProcessor {

    protected abstract void process(int aaceErrCode, ArrayList<EightPalaceClientInfo> result);

    public void __process(ResponseNode result) {
        ArrayList<EightPalaceClientInfo> empResult = new ArrayList<EightPalaceClientInfo>();
        // The list is handed on even when decoding fails, so it may be empty or hold only the
        // entries read before the error.
        int aaceErrCode = AppsEightPalaceServiceClient.__unpackFindApplicationCenter(result, empResult);
        this.process(aaceErrCode, empResult);
    }
}
