/*
 * Decodes a getAllCards response with CardServiceClient into an int code and a list of CardATO,
 * and gives both to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.CardATO;

import java.util.ArrayList;

public abstract class GetAllCardsCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // A new list is made each time, so results of separate responses never mix. process
        // receives it alongside ret on every path.
        ArrayList<CardATO> cards = new ArrayList<CardATO>();
        ret__ = CardServiceClient.__unpackGetAllCards(response, cards);
        process(ret__, cards);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAllCards return code.
     * @param cards
     */
    protected abstract void process(int ret, ArrayList<CardATO> cards);
}
