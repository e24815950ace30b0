/*
 * Unpacks a download URL for another user and forwards the result code and URL string to the
 * subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOtherUserDownUrlCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    StringHolder downUrl=new StringHolder();
		// The holder is read after the unpack call returns, because arguments are evaluated left
		// to right.
		process(CloudDiskClient.__unpackGetOtherUserDownUrl(_responseNode, downUrl),downUrl.getValue());
    }

    protected abstract void process(int res,String downUrl);
}
