/*
 * Passes the result code unpacked from a move-organisation-data response to the subclass. No other
 * field is read from the node.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class MoveOrgDataCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		process(CloudDiskClient.__unpackMoveOrgData(_responseNode));
    }

    protected abstract void process(int res);
}
