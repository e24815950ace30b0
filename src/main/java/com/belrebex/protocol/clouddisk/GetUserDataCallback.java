/*
 * Unpacks a response into a directory list and a file list, then hands both lists and the result
 * code to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;

import java.util.ArrayList;

public abstract class GetUserDataCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    ArrayList<CloudDiskDirInfo> dirList=new  ArrayList<CloudDiskDirInfo>();
		   ArrayList<CloudDiskFileInfo> fileList=new  ArrayList<CloudDiskFileInfo>();
		// Both lists are new on every call, so one response's entries never mix with another's.
		// The subclass gets the exact instances the unpack call received.
		process(CloudDiskClient.__unpackGetUserData(_responseNode, dirList, fileList),dirList,fileList);
    }

    protected abstract void process(int res,ArrayList<CloudDiskDirInfo> dirList,ArrayList<CloudDiskFileInfo> fileList);
}
