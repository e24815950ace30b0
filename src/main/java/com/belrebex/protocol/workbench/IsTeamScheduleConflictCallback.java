/*
 * Unpacks a response node into a boolean holder and a new ConflictInfo, then passes the unpack
 * result, the flag and that object to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ConflictInfo;

public abstract class IsTeamScheduleConflictCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		BooleanHolder isHit = new BooleanHolder();
		ConflictInfo info = new ConflictInfo();
		// getFlag is read only after the unpack call has run, and the same ConflictInfo instance
		// goes on to process.
		process(WorkBenchClient.__unpackIsTeamScheduleConflict(responseNode, isHit, info), isHit.getFlag(), info);
	}

	protected abstract void process(int errorCode, boolean isHit, ConflictInfo info);

}
