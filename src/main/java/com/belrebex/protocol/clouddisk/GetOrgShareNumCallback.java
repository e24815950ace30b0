/*
 * Unpacks three int counts, orgTotal, createGroup and joinGroup, from a response and forwards them
 * with the result code to the subclass.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgShareNumCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    IntHolder orgTotal=new IntHolder();
		   IntHolder createGroup=new IntHolder();
		   IntHolder joinGroup=new IntHolder();
		// All three holders are read after the unpack call returns, since arguments are evaluated
		// left to right. Their order matches process's parameter order.
		process(CloudDiskClient.__unpackGetOrgShareNum(_responseNode, orgTotal, createGroup, joinGroup),orgTotal.getValue(),createGroup.getValue(),joinGroup.getValue());
    }

    protected abstract void process(int res,int orgTotal,int createGroup,int joinGroup);
}
