/*
 * Handles a getAllDataCards response: HomepageServiceClient decodes an int code and a list of
 * DataVo, which process then receives together.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.DataVo;

import java.util.ArrayList;

public abstract class GetAllDataCardsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // One new list is made per response, filled by the unpacker and passed to process
        // alongside ret even on failure.
        ArrayList<DataVo> dataVos = new ArrayList<DataVo>();
        ret__ = HomepageServiceClient.__unpackGetAllDataCards(response, dataVos);
        process(ret__, dataVos);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllDataCards return code.
     * @param dataVos
     */
    protected abstract void process(int ret, ArrayList<DataVo> dataVos);
}
