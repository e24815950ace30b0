/*
 * Unpacks a response into a count and a list of join applications, then hands the result code,
 * count and list to the subclass.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.JoinGroupApplyInfo;

import java.util.ArrayList;

public abstract class CheckJoinApplyCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __response) {
		LongHolder num = new LongHolder();
		ArrayList<JoinGroupApplyInfo> applyInfo = new ArrayList<JoinGroupApplyInfo>();
		int __ret = GroupChatClient.__unpackCheckJoinApply(__response, num, applyInfo);

		// process runs whatever the result code is, so an implementation should check rescode
		// before trusting num or info.
		process(__ret, num.getValue(), applyInfo);
	}

	protected abstract void process(int rescode, long num, ArrayList<JoinGroupApplyInfo> info);
}
