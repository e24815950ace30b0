/*
 * Unpacks an optType int from a response and forwards it, with the result code, to the subclass's
 * process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgShareOptTypeCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    IntHolder optType=new IntHolder();
		// The holder is read after the unpack call returns, because arguments are evaluated left
		// to right.
		process(CloudDiskClient.__unpackGetOrgShareOptType(_responseNode, optType),optType.getValue());
    }

    protected abstract void process(int res,int optType);
}
