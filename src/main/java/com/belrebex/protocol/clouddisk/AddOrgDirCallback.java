/*
 * Turns an add-directory response node into a typed callback: the unpacked result code, new
 * directory id and creation path go to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddOrgDirCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    LongHolder dirId=new LongHolder();
		   StringHolder createPath=new StringHolder();
		// Both holders are read only after the unpack call returns, because Java evaluates
		// arguments left to right.
		process(CloudDiskClient.__unpackAddOrgDir(_responseNode, dirId, createPath),dirId.getValue(),createPath.getValue());
    }

    protected abstract void process(int res,long dirId,String createPath);
}
