/*
 * Base for create-new-vote reply handlers: __process passes fresh vid and createTime holders to
 * VoteSrvClient.__unpackCreateNewVote, then gives process the int it returns plus both holder
 * values.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateNewVoteCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        LongHolder vid = new LongHolder();
        LongHolder createTime = new LongHolder();
        process(VoteSrvClient.__unpackCreateNewVote(_rn_, vid, createTime), vid.getValue(), createTime.getValue());
    }

    protected abstract void process(int _return_, long vid, long createTime);
}
