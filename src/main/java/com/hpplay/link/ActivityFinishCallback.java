/*
 * Closes the owning activity when asked, skipping one that is already finishing, and prints rather
 * than rethrows any exception from finish.
 */
package com.hpplay.link;

class ActivityFinishCallback implements HpplayLinkActivity.CloseListener {
	final HpplayLinkActivity activity;

	ActivityFinishCallback(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	@Override
	public void close() {
		try {
			if (!activity.isFinishing())
				activity.finish();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
