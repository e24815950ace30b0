/*
 * Handles a save-common-utils response by passing the int from
 * HomepageServiceClient.__unpackSaveCommonUtils to the subclass's process(); no result object is
 * created.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SaveCommonUtilsCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __response) {
        process(HomepageServiceClient.__unpackSaveCommonUtils(__response));
    }

    protected abstract void process(int __result);

}
