/*
 * Unpacks a prepare-upload response into a list of upload records and passes it, with the result
 * code, to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;

import java.util.ArrayList;

public abstract class ReadyUploadUserCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    // A fresh list is created per call, and that same instance, after the unpack call has
		    // run, is what process receives.
		    ArrayList<CloudDiskUploadInfo> uploadList=new  ArrayList<CloudDiskUploadInfo>();
		process(CloudDiskClient.__unpackReadyUploadUser(_responseNode, uploadList),uploadList);
    }

    protected abstract void process(int res,ArrayList<CloudDiskUploadInfo> uploadList);
}
