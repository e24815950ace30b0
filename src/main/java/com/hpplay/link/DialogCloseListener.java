package com.hpplay.link;

import android.view.View;

import com.hpplay.util.CastLog;

class DialogCloseListener implements View.OnClickListener {
	final HpplayLinkActivity activity;

	DialogCloseListener(HpplayLinkActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View view) {
		CastLog.info("HpplayLinkActivity", "--OnClickListener----hpplay_dialog_bt_tx----------");
		// Only dismisses the popup; a null popup is ignored.
		if (activity.popupWindow != null)
			activity.popupWindow.dismiss();
	}
}
