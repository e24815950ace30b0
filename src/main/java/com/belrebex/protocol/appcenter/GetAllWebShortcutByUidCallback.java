/*
 * Converts a getAllWebShortcutByUid response into an int code and a list of WebAppShortcutATO via
 * WebShortcutServiceClient. Both are handed to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.WebAppShortcutATO;

import java.util.ArrayList;

public abstract class GetAllWebShortcutByUidCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // A fresh list per response is the unpacker's target; process receives it together with
        // ret on every path.
        ArrayList<WebAppShortcutATO> was = new ArrayList<WebAppShortcutATO>();
        ret__ = WebShortcutServiceClient.__unpackGetAllWebShortcutByUid(response, was);
        process(ret__, was);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllWebShortcutByUid return code.
     * @param was
     */
    protected abstract void process(int ret, ArrayList<WebAppShortcutATO> was);
}
