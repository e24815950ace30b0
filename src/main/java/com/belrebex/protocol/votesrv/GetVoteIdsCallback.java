/*
 * Base for vote-id reply handlers: __process gives a new empty list of Long to
 * VoteSrvClient.__unpackGetVoteIds, then passes the int result and that list to process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetVoteIdsCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        ArrayList<Long> additionInfo = new ArrayList<Long>();
        process(VoteSrvClient.__unpackGetVoteIds(_rn_, additionInfo), additionInfo);
    }

    protected abstract void process(int _return_, ArrayList<Long> additionInfo);
}
