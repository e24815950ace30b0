/*
 * Unpacks a response into a list of directory records and passes it, with the result code, to the
 * subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;

import java.util.ArrayList;

public abstract class GetUserDirCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    // A new list is created per response, and that same list, after the unpack call,
		    // reaches process.
		    ArrayList<CloudDiskDirInfo> dirList=new  ArrayList<CloudDiskDirInfo>();
		process(CloudDiskClient.__unpackGetUserDir(_responseNode, dirList),dirList);
    }

    protected abstract void process(int res,ArrayList<CloudDiskDirInfo> dirList);
}
