/*
 * Base for single-option-result reply handlers: __process gives a new empty VoteUser list to
 * VoteSrvClient.__unpackGetSingleOptResult and passes its int result and that list to process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetSingleOptResultCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        ArrayList<VoteUser> users = new ArrayList<VoteUser>();
        process(VoteSrvClient.__unpackGetSingleOptResult(_rn_, users), users);
    }

    protected abstract void process(int _return_, java.util.ArrayList<com.belrebex.protocol.votesrv.VoteUser> users);
}
