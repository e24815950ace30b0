/*
 * Unpacks a response into a list of chat-group records and passes that list, with the result code,
 * to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;

import java.util.ArrayList;

public abstract class GetOrgChatDataCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    // A fresh list is created per call, and that same instance, after the unpack call has
		    // run, is what process receives.
		    ArrayList<CloudDiskOrgChatGroupInfo> group=new  ArrayList<CloudDiskOrgChatGroupInfo>();
		process(CloudDiskClient.__unpackGetOrgChatData(_responseNode, group),group);
    }

    protected abstract void process(int res,ArrayList<CloudDiskOrgChatGroupInfo> group);
}
