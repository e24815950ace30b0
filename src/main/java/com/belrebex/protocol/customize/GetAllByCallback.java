/*
 * Decodes an asynchronous getAllBy reply into a fresh list with the same static routine the
 * blocking call uses, then hands the result code and list to the subclass's process.
 */
package com.belrebex.protocol.customize;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllByCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __rn) {
		ArrayList<CustomizeCo> list_param = new ArrayList<CustomizeCo>();
		int ret = MultipleCustomizeClient.__unpackGetAllBy(__rn, list_param);
		process(ret, list_param);
	}

	protected abstract void process(int ret, ArrayList<CustomizeCo> list_param);
}
