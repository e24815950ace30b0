/*
 * Passes play events to the activity. Started, stopped and failed each post message -3 to the
 * handler if one exists, set mirrorState to 1, 0 or 2, and report true on start and false
 * otherwise to the state listener. Prepared does nothing.
 */
package com.hpplay.link;

import com.hpplay.callback.PlayStateCallback;

class PlayStateListener implements PlayStateCallback {
	final HpplayLinkActivity activity;

	PlayStateListener(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onPrepared() {
	}

	@Override
	public void onStopped() {
		if (activity.handler != null)
			activity.handler.sendEmptyMessage(-3);
		activity.mirrorState = 0;
		if (activity.stateListener != null)
			activity.stateListener.onPlayStateChanged(false);
	}

	@Override
	public void onFailed() {
		if (activity.handler != null)
			activity.handler.sendEmptyMessage(-3);
		activity.mirrorState = 2;
		if (activity.stateListener != null)
			activity.stateListener.onPlayStateChanged(false);
	}

	@Override
	public void onStarted() {
		if (activity.handler != null)
			activity.handler.sendEmptyMessage(-3);
		activity.mirrorState = 1;
		if (activity.stateListener != null)
			activity.stateListener.onPlayStateChanged(true);
	}
}
