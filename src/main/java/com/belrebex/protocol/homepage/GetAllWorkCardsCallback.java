/*
 * Bridges a raw response to subclasses: __process creates an empty WorkCard list and hands it with
 * the response to HomepageServiceClient.__unpackGetAllWorkCards, then passes the returned code and
 * that same non-null list to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllWorkCardsCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode reqOpt) {
        ArrayList<WorkCard> result = new ArrayList<WorkCard>();
        int code = HomepageServiceClient.__unpackGetAllWorkCards(reqOpt, result);
        process(code,result);
    }

    protected abstract void process(int code,ArrayList<WorkCard> result);

}
