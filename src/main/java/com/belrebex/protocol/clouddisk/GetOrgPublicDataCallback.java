/*
 * Unpacks a response into a directory id and an isUpload int, then passes both with the result
 * code to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgPublicDataCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    LongHolder dirId=new LongHolder();
		   IntHolder isUpload=new IntHolder();
		// Both holders are read only after the unpack call has run, because Java evaluates
		// arguments left to right.
		process(CloudDiskClient.__unpackGetOrgPublicData(_responseNode, dirId, isUpload),dirId.getValue(),isUpload.getValue());
    }

    protected abstract void process(int res,long dirId,int isUpload);
}
