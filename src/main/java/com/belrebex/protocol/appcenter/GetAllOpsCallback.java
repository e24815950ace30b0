/*
 * Turns a getAllOps response into an int code and a ShortCutVo list using HomepageServiceClient's
 * unpacker, then calls process with both.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;

public abstract class GetAllOpsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // Created empty for each response so the unpacker has a target. process always receives
        // it, whatever ret holds.
        ArrayList<ShortCutVo> shortcutVos = new ArrayList<ShortCutVo>();
        ret__ = HomepageServiceClient.__unpackGetAllOps(response, shortcutVos);
        process(ret__, shortcutVos);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllOps return code.
     * @param shortcutVos
     */
    protected abstract void process(int ret, ArrayList<ShortCutVo> shortcutVos);
}
