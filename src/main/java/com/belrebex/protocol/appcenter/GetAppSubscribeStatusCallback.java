package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.a.a_2;
import com.belrebex.component.aace.f.d;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppSubscribeStatusCallback implements a_2
{
	public void __process(ResponseNode node)
	{
		d status = new d();
		int resCode = AppcenterServiceClient.__unpackGetAppSubscribeStatus(node, status);
		// status must be read after the unpack call it is passed to, not before.
		process(resCode, status.a());
	}
	
	protected abstract void process(int resCode, int status);
}
