/*
 * Unpacks a storage response into one user-space record and a map of records keyed by Long. Both
 * go, with the result code, to the subclass.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;

import java.util.TreeMap;

public abstract class GetAllStorageInfoCallback implements ResponseProcessor{

	@Override
    public void __process(ResponseNode _responseNode) {
		    CloudDiskStatInfo userSpace=new CloudDiskStatInfo();
		    // TreeMap keeps its keys in ascending order, so the subclass iterates the entries
		    // sorted by key. A new map is built for every response.
		    TreeMap<Long,CloudDiskStatInfo> orgSpace=new  TreeMap<Long,CloudDiskStatInfo>();
		process(CloudDiskClient.__unpackGetAllStorageInfo(_responseNode, userSpace, orgSpace),userSpace,orgSpace);
    }

    protected abstract void process(int res,CloudDiskStatInfo userSpace,TreeMap<Long,CloudDiskStatInfo> orgSpace);
}
