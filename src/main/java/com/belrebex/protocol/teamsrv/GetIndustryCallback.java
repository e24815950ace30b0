/*
 * Decodes a getIndustry response into a fresh list and passes it, with the result code, to
 * process.
 */
package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * 抽象回调基类
 */
public abstract class GetIndustryCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode response) {
		ArrayList<PIndustry> industries = new ArrayList<PIndustry>();
		// The list may be only partly filled when decoding stops early.
		int v = TeamOrgSrvClient.__unpackGetIndustry(response, industries);
		process(v, industries);
	}
	
	protected abstract void process(int ret, ArrayList<PIndustry> industries);
}
