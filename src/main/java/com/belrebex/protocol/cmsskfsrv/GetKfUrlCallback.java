/*
 * Adapts an async getKfUrl reply for a subclass by decoding it with CmssKfSrvClient's static
 * unpack method and passing the code and URL to process.
 */
package com.belrebex.protocol.cmsskfsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetKfUrlCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode response_) {
		StringHolder url_ = new StringHolder();
		int retcode = CmssKfSrvClient.__unpackGetKfUrl(response_, url_);		
		// If decoding stopped early, url is whatever value the new holder started with.
		this.process(retcode, url_.getValue());
	}
	
	abstract protected void process(int retcode, String url);
}
