/*
 * Passes the result code unpacked from a rename-share response to the subclass. The node carries
 * nothing else that is read here.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyOrgShareNameCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		process(CloudDiskClient.__unpackModifyOrgShareName(_responseNode));
    }

    protected abstract void process(int res);
}
