/*
 * Passes the result code unpacked from a delete-user-data response to the subclass. No other field
 * is extracted from the node.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelUserDataCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		process(CloudDiskClient.__unpackDelUserData(_responseNode));
    }

    protected abstract void process(int res);
}
