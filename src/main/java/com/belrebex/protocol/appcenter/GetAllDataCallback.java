/*
 * Receives a getAllData response and has HomepageServiceClient unpack an int code and a DataVo
 * list. Both are forwarded to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.DataVo;

import java.util.ArrayList;

public abstract class GetAllDataCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // The list is empty until the unpacker adds to it; process is called with it regardless of
        // ret.
        ArrayList<DataVo> results = new ArrayList<DataVo>();
        ret__ = HomepageServiceClient.__unpackGetAllData(response, results);
        process(ret__, results);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllData return code.
     * @param results
     */
    protected abstract void process(int ret, ArrayList<DataVo> results);
}
