/*
 * Bridges a raw response to subclasses: __process creates an empty ShortCutVo list and hands it
 * with the response to HomepageServiceClient.__unpackGetAllShortcut, then passes the returned code
 * and that same non-null list to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllShortcutCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode reqOpt) {
        ArrayList<ShortCutVo> result = new ArrayList<ShortCutVo>();
        int code = HomepageServiceClient.__unpackGetAllShortcut(reqOpt, result);
        process(code,result);
    }

    protected abstract void process(int code,ArrayList<ShortCutVo> result);

}
