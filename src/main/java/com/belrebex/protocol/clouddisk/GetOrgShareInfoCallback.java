/*
 * Unpacks a response into a list of share-group member records and passes it, with the result
 * code, to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;

import java.util.ArrayList;

public abstract class GetOrgShareInfoCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    // A fresh list is created per call, and that same instance, after the unpack call has
		    // run, is what process receives.
		    ArrayList<CloudDiskOrgShareGroupUser> member=new  ArrayList<CloudDiskOrgShareGroupUser>();
		process(CloudDiskClient.__unpackGetOrgShareInfo(_responseNode, member),member);
    }

    protected abstract void process(int res,ArrayList<CloudDiskOrgShareGroupUser> member);
}
