/*
 * Decodes a getAllShortcut response through HomepageServiceClient into an int code and a list of
 * ShortCutVo, and passes both to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;

public abstract class GetAllShortcutCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // A fresh list per response avoids sharing output between calls. process receives it
        // together with ret in every case.
        ArrayList<ShortCutVo> shortcuts = new ArrayList<ShortCutVo>();
        ret__ = HomepageServiceClient.__unpackGetAllShortcut(response, shortcuts);
        process(ret__, shortcuts);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllShortcut return code.
     * @param shortcuts
     */
    protected abstract void process(int ret, ArrayList<ShortCutVo> shortcuts);
}
