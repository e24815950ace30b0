/*
 * Decodes a setPersonalSetting response through UserStorageCenterClient into a new stamp holder
 * and passes the return code and the unwrapped updateStamp to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class SetPersonalSettingCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		LongHolder updateStamp = new LongHolder();

		int ret = UserStorageCenterClient.__unpackSetPersonalSetting(rsp,
				updateStamp);

		process(ret, updateStamp.getValue());
	}

	protected abstract void process(int ret, long updateStamp);
}
