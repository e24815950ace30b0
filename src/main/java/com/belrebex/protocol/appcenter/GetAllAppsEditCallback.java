/*
 * Handles a getAllAppsEdit response by letting CardCenterServiceClient decode an int code and a
 * ShortCutVo list, then calling process with both.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;

public abstract class GetAllAppsEditCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // The list starts empty and is filled only by the unpacker. process receives it with ret
        // whatever the outcome.
        ArrayList<ShortCutVo> shortCutVos = new ArrayList<ShortCutVo>();
        ret__ = CardCenterServiceClient.__unpackGetAllAppsEdit(response, shortCutVos);
        process(ret__, shortCutVos);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllAppsEdit return code.
     * @param shortCutVos
     */
    protected abstract void process(int ret, ArrayList<ShortCutVo> shortCutVos);
}
