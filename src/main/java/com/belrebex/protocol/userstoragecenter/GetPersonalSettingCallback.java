/*
 * Decodes a getPersonalSetting response through UserStorageCenterClient into a fresh
 * PersonalSetting and a stamp holder, then passes the return code, the setting and the unwrapped
 * updateStamp to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class GetPersonalSettingCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		PersonalSetting setting = new PersonalSetting();
		LongHolder updateStamp = new LongHolder();

		int ret = UserStorageCenterClient.__unpackGetPersonalSetting(rsp,
				setting, updateStamp);

		process(ret, setting, updateStamp.getValue());
	}

	protected abstract void process(int ret, PersonalSetting setting,
			long updateStamp);
}
