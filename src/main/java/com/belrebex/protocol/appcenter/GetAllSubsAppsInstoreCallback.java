/*
 * Delivers a getAllSubsAppsInstore response to process as an int code, an AppInstore list and a
 * Result, all decoded by AppcenterServiceClient.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.AppInstore;
import com.belrebex.protocol.homepage.Result;

import java.util.ArrayList;

public abstract class GetAllSubsAppsInstoreCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // Both outputs are new for each response and are filled by the unpacker before process
        // runs. process gets them whatever ret holds.
        ArrayList<AppInstore> apis = new ArrayList<AppInstore>();
        Result result = new Result();
        ret__ = AppcenterServiceClient.__unpackGetAllSubsAppsInstore(response, apis, result);
        process(ret__, apis, result);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllSubsAppsInstore return code.
     * @param apis
     * @param result
     */
    protected abstract void process(int ret, ArrayList<AppInstore> apis, Result result);
}
