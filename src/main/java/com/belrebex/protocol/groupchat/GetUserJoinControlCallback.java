package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.a.a_2;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetUserJoinControlCallback implements a_2 {
	public void __process(ResponseNode in__) {
		// Filled during unpacking; read only afterwards to get joinType.
		com.belrebex.component.aace.f.a_2 oos0 = new com.belrebex.component.aace.f.a_2();
		process(GroupChatClient.__unpackGetUserJoinControl(in__, oos0), oos0.a());
	}

	protected abstract void process(int _ret__, boolean joinType);
}
