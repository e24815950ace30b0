/*
 * Creates a fresh SalaryDetailCo for each response, passes it with the node to SalaryNoteClient's
 * unpack helper, and gives the subclass both the int result and that same object.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDetailCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode _node_) {
		SalaryDetailCo _detail_ = new SalaryDetailCo();
		int _result_ = SalaryNoteClient.__unpackGetDetail(_node_, _detail_);
		process(_result_, _detail_);
	}

	protected abstract void process(int _result_, SalaryDetailCo _detail_);

}
