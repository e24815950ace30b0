/*
 * Handles the result the same way as PushCallback: the Boolean goes to the mute listener as 1 or 0
 * and then to the state listener, whose exceptions are printed and swallowed.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;

class ResumedPushCallback implements ResultCallback {
	final LinkActivityHandler handler;

	ResumedPushCallback(LinkActivityHandler handler1) {
		handler = handler1;
	}

	@Override
	public void onResult(Object o, int i) {
		boolean flag = ((Boolean) o).booleanValue();
		if (handler.activity.muteListener != null)
			handler.activity.muteListener.onMuteChanged(flag ? 1 : 0);
		try {
			if (handler.activity.stateListener != null)
				handler.activity.stateListener.onPlayStateChanged(flag);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
