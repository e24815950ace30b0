package com.hpplay.link;

import com.hpplay.callback.ConnectListener;

class ConnectStateListener implements ConnectListener {
	final HpplayLinkActivity activity;

	ConnectStateListener(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	/**
	 * Failure and disconnection both report false, so listeners cannot tell them apart.
	 */
	@Override
	public void onConnectFailed() {
		if (activity.stateListener != null)
			activity.stateListener.onConnectChanged(false);
	}

	@Override
	public void onConnected() {
		if (activity.stateListener != null)
			activity.stateListener.onConnectChanged(true);
	}

	/**
	 * Connecting reports nothing.
	 */
	@Override
	public void onConnecting() {
	}

	@Override
	public void onDisconnected() {
		if (activity.stateListener != null)
			activity.stateListener.onConnectChanged(false);
	}
}
