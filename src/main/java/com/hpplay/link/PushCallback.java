/*
 * Treats the result as a Boolean and reports it as mute 1 or 0, then as the play state. A null or
 * non-Boolean result throws before either listener runs.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;

class PushCallback implements ResultCallback {
	final LinkActivityHandler handler;

	PushCallback(LinkActivityHandler handler1) {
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
