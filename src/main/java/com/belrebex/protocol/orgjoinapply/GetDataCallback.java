/*
 * Turns a getData response into typed callback arguments. It creates fresh holders on every
 * response, lets OrgJoinApplyClient.__unpackGetData fill them, and passes the returned status
 * along with the holder values to the subclass's process.
 */
package com.belrebex.protocol.orgjoinapply;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * GetDataCallback回调类
 */
public abstract class GetDataCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode n) {
        final IntHolder status = new IntHolder();
        final JoinOrgApplyInfo info = new JoinOrgApplyInfo();
        // The string holders start as empty strings, so process receives "" for any string the
        // unpack leaves unset.
        final StringHolder fromUserMobile = new StringHolder("");
        final StringHolder fromUserName = new StringHolder("");
        final StringHolder fromUserPic = new StringHolder("");

        process(OrgJoinApplyClient.__unpackGetData(n, status, info, fromUserMobile, fromUserName, fromUserPic), status.getValue(), info, fromUserMobile.getValue(), fromUserName.getValue(), fromUserPic.getValue());
    }

    protected abstract void process(int __result, int status, JoinOrgApplyInfo info, String fromUserMobile, String fromUserName, String fromUserPic);
}
