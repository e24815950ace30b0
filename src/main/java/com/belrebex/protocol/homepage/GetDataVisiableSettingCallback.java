/*
 * Bridges a raw response to subclasses: __process creates a new VisibleSetting and hands it with
 * the response to HomepageServiceClient.__unpackGetDataVisiableSetting, then passes the returned
 * code and that same non-null object to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDataVisiableSettingCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode reqOpt) {
        VisibleSetting result = new VisibleSetting();
        int code = HomepageServiceClient.__unpackGetDataVisiableSetting(reqOpt, result);
        process(code,result);
    }

    protected abstract void process(int code,VisibleSetting result);

}
