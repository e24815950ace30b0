/*
 * Decodes an asynchronous getAllEmotIcon reply into a fresh IntHolder and list, then passes the
 * result code, version and records to process. After a decode failure the list holds only the
 * records read before it.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllEmotIconCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __rn) {
		IntHolder version_param = new IntHolder();
		ArrayList<IconDetail> infos_param = new ArrayList<IconDetail>();
		int ret = EmotIconSrvClient.__unpackGetAllEmotIcon(__rn,
				version_param, infos_param);
		process(ret, version_param.getValue(), infos_param);
	}

	protected abstract void process(int ret, int version_param,
			ArrayList<IconDetail> infos_param);
}
