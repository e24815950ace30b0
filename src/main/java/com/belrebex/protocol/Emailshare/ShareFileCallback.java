/*
 * Passes two empty StringHolders to EmailShareClient.__unpackShareFile, then hands the returned
 * code and whatever the holders contain to the subclass's process. The subclass should therefore
 * check retcode before using the strings.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ShareFileCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		
		StringHolder emailKey = new StringHolder();
		StringHolder url = new StringHolder();
				
		process(EmailShareClient.__unpackShareFile(__response,emailKey,url),emailKey.getValue(),url.getValue());
	}

	protected abstract void process(int retcode,String emailKey,String url);
}
