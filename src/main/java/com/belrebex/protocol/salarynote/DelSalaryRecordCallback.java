/*
 * Turns a raw ResponseNode into a single int result by calling SalaryNoteClient's unpack helper,
 * then hands that int to the subclass's process.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelSalaryRecordCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode _node_) {
		int _result_ = SalaryNoteClient.__unpackDelSalaryRecord(_node_);
		process(_result_);
	}

	protected abstract void process(int _result_);

}
