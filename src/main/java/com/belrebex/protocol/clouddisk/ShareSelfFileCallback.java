/*
 * Unpacks a share-own-file response and forwards the result code and the share URL string to the
 * subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ShareSelfFileCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    StringHolder shareUrl=new StringHolder();
		// The holder is read after the unpack call returns, because arguments are evaluated left
		// to right.
		process(CloudDiskClient.__unpackShareSelfFile(_responseNode, shareUrl),shareUrl.getValue());
    }

    protected abstract void process(int res,String shareUrl);
}
