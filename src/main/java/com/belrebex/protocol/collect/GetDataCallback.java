/*
 * Decodes an async getData reply into a fresh list and flag holder using CollectClient's unpack
 * method, then hands the code, records and flag to the subclass.
 */
package com.belrebex.protocol.collect;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDataCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode response_) {
		// New containers are made for each reply, so nothing carries over between responses.
		ArrayList<CollectInfo> datas_ = new ArrayList<CollectInfo>();
		BooleanHolder flag_ = new BooleanHolder();
		int retcode = CollectClient.__unpackGetData(response_, datas_, flag_);		
		this.process(retcode, datas_, flag_.getFlag());
	}
	
	abstract protected void process(int retcode, ArrayList<CollectInfo> datas, boolean flag);
}
