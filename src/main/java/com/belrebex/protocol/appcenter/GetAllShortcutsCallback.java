/*
 * Handles a getAllShortcuts response by letting CardServiceClient decode an int code and a
 * ShortCutVo list, then passing both to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;

public abstract class GetAllShortcutsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // Empty until the unpacker fills it; process receives this list even when ret is non-zero.
        ArrayList<ShortCutVo> shortCutVos = new ArrayList<ShortCutVo>();
        ret__ = CardServiceClient.__unpackGetAllShortcuts(response, shortCutVos);
        process(ret__, shortCutVos);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllShortcuts return code.
     * @param shortCutVos
     */
    protected abstract void process(int ret, ArrayList<ShortCutVo> shortCutVos);
}
