/*
 * Base for GetTheAttendersByCreator reply handlers: __process creates two empty VoteUser lists,
 * passes them to VoteSrvClient.__unpackGetTheAttendersByCreator, and forwards its int result with
 * both lists to process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetTheAttendersByCreatorCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        ArrayList<VoteUser> attAttenders = new ArrayList<VoteUser>();
        ArrayList<VoteUser> absentAttenders = new ArrayList<VoteUser>();
        // The two lists are passed to the unpack call and to process in the same order.
        process(VoteSrvClient.__unpackGetTheAttendersByCreator(_rn_, attAttenders, absentAttenders), attAttenders, absentAttenders);
    }

    protected abstract void process(int _return_, java.util.ArrayList<com.belrebex.protocol.votesrv.VoteUser> attAttenders, java.util.ArrayList<com.belrebex.protocol.votesrv.VoteUser> absentAttenders);
}
