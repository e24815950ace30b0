/*
 * Decodes a batch personal-setting response through UserStorageCenterClient into a new TreeMap of
 * PersonalSetting values keyed by string, then passes the return code and that map to the
 * subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

abstract public class GetPersonalSettingBatchCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		TreeMap<String, PersonalSetting> settings = new TreeMap<String, PersonalSetting>();

		int ret = UserStorageCenterClient.__unpackGetPersonalSettingBatch(rsp,
				settings);

		process(ret, settings);
	}

	protected abstract void process(int ret,
			TreeMap<String, PersonalSetting> settings);
}
