/*
 * Clears the activity's popup window and view references once the popup is dismissed, so later
 * null checks skip them.
 */
package com.hpplay.link;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final HpplayLinkActivity activity;

	PopupDismissListener(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onDismiss() {
		activity.popupWindow = null;
		activity.popupView = null;
	}
}
