/*
 * Passes the result code unpacked from an add-share-member response to the subclass. No other
 * value is extracted from the node.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddOrgShareMemberCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		process(CloudDiskClient.__unpackAddOrgShareMember(_responseNode));
    }

    protected abstract void process(int res);
}
