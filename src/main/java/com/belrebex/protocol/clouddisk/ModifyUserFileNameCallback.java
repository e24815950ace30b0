/*
 * Passes the result code unpacked from a rename-user-file response to the subclass. The node
 * carries nothing else that is read here.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyUserFileNameCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		process(CloudDiskClient.__unpackModifyUserFileName(_responseNode));
    }

    protected abstract void process(int res);
}
