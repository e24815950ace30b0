/*
 * Hands a setUserSelfStatus reply to VideoMeetingCenterClient's unpacker. Subclasses get the int
 * result through process: the return code, the decoded value, or -90006.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetUserSelfStatusCallback implements ResponseProcessor {

	
    @Override
    public void __process(ResponseNode responseNode)
    {

        process(VideoMeetingCenterClient.__unpackSetUserSelfStatus(responseNode));
    }
	
	

	protected abstract void process(int __result);
}
