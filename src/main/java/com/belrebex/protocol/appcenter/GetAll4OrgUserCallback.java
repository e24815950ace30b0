/*
 * Handles a getAll4OrgUser response: AppsExServiceClient decodes it into an int code and a list of
 * ShortCutVo, and process receives both.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;

public abstract class GetAll4OrgUserCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // A fresh empty list is made for each response, and the unpacker fills it. process gets
        // the list even when ret is non-zero.
        ArrayList<ShortCutVo> shortcutVos = new ArrayList<ShortCutVo>();
        ret__ = AppsExServiceClient.__unpackGetAll4OrgUser(response, shortcutVos);
        process(ret__, shortcutVos);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAll4OrgUser return code.
     * @param shortcutVos
     */
    protected abstract void process(int ret, ArrayList<ShortCutVo> shortcutVos);
}
