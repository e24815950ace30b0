/*
 * Decodes a user's duty info for a day. A default DutyInfoTime and an empty list go to the unpack
 * call, and the same objects reach process with the return code.
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.signinstruct.DutyInfoTime;

import java.util.ArrayList;

/**
 * 获取用户某天的考勤信息
 */
public abstract class GetUserDayBestDutyCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __resp) {
        DutyInfoTime defaultDuty = new DutyInfoTime();
        // Each response gets its own DutyInfoTime and list, so nothing is shared between calls.
        ArrayList<DutyInfoTime> dutyInfo = new ArrayList<DutyInfoTime>();
        
        this.process(SignInSrvClient.__unpackGetUserDayBestDuty(__resp, 
                defaultDuty, dutyInfo), defaultDuty, dutyInfo);
    }

    protected abstract void process(int code, DutyInfoTime defaultDuty, ArrayList<DutyInfoTime> dutyInfo);
}
