/*
 * Builds a new empty SalaryListCo list per response, passes the node and that list to
 * SalaryNoteClient's unpack helper, and hands the int result and the list to the subclass's
 * process.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class ListCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode _node_) {
		ArrayList<SalaryListCo> _list_ = new ArrayList<SalaryListCo>();
		int _result_ = SalaryNoteClient.__unpackList(_node_, _list_);
		process(_result_, _list_);
	}

	protected abstract void process(int _result_, ArrayList<SalaryListCo> _list_);

}
