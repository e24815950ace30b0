/*
 * Delivers a getAllApps response to the subclass's process as an int code, a list of AppInfo and a
 * Result. All three are produced by AppcenterServiceClient's unpacker.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.AppInfo;
import com.belrebex.protocol.homepage.Result;

import java.util.ArrayList;

public abstract class GetAllAppsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // New containers per response keep separate calls from sharing output; the unpacker writes
        // into them before process runs.
        ArrayList<AppInfo> apis = new ArrayList<AppInfo>();
        Result result = new Result();
        ret__ = AppcenterServiceClient.__unpackGetAllApps(response, apis, result);
        process(ret__, apis, result);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllApps return code.
     * @param apis
     * @param result
     */
    protected abstract void process(int ret, ArrayList<AppInfo> apis, Result result);
}
