/*
 * Base for all-option-results reply handlers: __process gives a new empty VoteOption list to
 * VoteSrvClient.__unpackGetAllOptResults, then passes its int result and that same list to
 * process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllOptResultsCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        ArrayList<VoteOption> options = new ArrayList<VoteOption>();
        process(VoteSrvClient.__unpackGetAllOptResults(_rn_, options), options);
    }

    protected abstract void process(int _return_, java.util.ArrayList<com.belrebex.protocol.votesrv.VoteOption> options);
}
