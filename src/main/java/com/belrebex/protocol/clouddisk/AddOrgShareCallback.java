/*
 * Unpacks an add-share response and passes the result code and the share id to the subclass's
 * process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddOrgShareCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    LongHolder shareId=new LongHolder();
		// The share id holder is read after the unpack call, since arguments are evaluated left to
		// right.
		process(CloudDiskClient.__unpackAddOrgShare(_responseNode, shareId),shareId.getValue());
    }

    protected abstract void process(int res,long shareId);
}
