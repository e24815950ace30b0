/*
 * Handles a getAllWorkCards response: HomepageServiceClient unpacks an int code and a WorkCard
 * list, and process receives both.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.WorkCard;

import java.util.ArrayList;

public abstract class GetAllWorkCardsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // Created empty for each response and filled by the unpacker. process is called with it
        // even when ret signals an error.
        ArrayList<WorkCard> cards = new ArrayList<WorkCard>();
        ret__ = HomepageServiceClient.__unpackGetAllWorkCards(response, cards);
        process(ret__, cards);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllWorkCards return code.
     * @param cards
     */
    protected abstract void process(int ret, ArrayList<WorkCard> cards);
}
