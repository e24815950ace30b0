/*
 * Passes the result code unpacked from a user upload-end response to the subclass. No other field
 * is read from the node.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UploadUserEndCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		process(CloudDiskClient.__unpackUploadUserEnd(_responseNode));
    }

    protected abstract void process(int res);
}
