/*
 * Bridges a raw response to subclasses: __process creates an empty DataVo list and hands it with
 * the response to HomepageServiceClient.__unpackGetAllData, then passes the returned code and that
 * same non-null list to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllDataCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode reqOpt) {
        ArrayList<DataVo> result = new ArrayList<DataVo>();
        int code = HomepageServiceClient.__unpackGetAllData(reqOpt, result);
        process(code,result);
    }

    protected abstract void process(int code,ArrayList<DataVo> result);

}
