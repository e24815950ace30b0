/*
 * Base for export-vote-info reply handlers: __process creates holders for title, url and
 * timeToSendMsg and passes them to VoteSrvClient.__unpackExportVoteInfo.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.DoubleHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ExportVoteInfoCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        StringHolder title = new StringHolder();
        StringHolder url = new StringHolder();
        DoubleHolder timeToSendMsg = new DoubleHolder();
        // Java evaluates arguments left to right, so the three getValue calls read the holders
        // only after the unpack call has returned.
        process(VoteSrvClient.__unpackExportVoteInfo(_rn_, title, url, timeToSendMsg), title.getValue(), url.getValue(), timeToSendMsg.getValue());
    }

    protected abstract void process(int _return_, java.lang.String title, java.lang.String url, double timeToSendMsg);
}
