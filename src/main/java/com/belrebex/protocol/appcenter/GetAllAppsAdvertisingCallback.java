/*
 * Decodes a getAllAppsAdvertising response through AppcenterServiceClient into an int code, a list
 * of AppInstore and a Result. All three are delivered to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.AppInstore;
import com.belrebex.protocol.homepage.Result;

import java.util.ArrayList;

public abstract class GetAllAppsAdvertisingCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // Both outputs are created fresh per response and filled by the unpacker. process receives
        // them together with ret, including when ret is non-zero.
        ArrayList<AppInstore> apis = new ArrayList<AppInstore>();
        Result result = new Result();
        ret__ = AppcenterServiceClient.__unpackGetAllAppsAdvertising(response, apis, result);
        process(ret__, apis, result);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllAppsAdvertising return code.
     * @param apis
     * @param result
     */
    protected abstract void process(int ret, ArrayList<AppInstore> apis, Result result);
}
