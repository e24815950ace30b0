/*
 * Presents an available app update from a VersionUpgradeInfo and starts its download when the
 * upgrade button is tapped. onCreate fills in the message, background and buttons. For a forced
 * update it hides the close button, swallows the back key and blocks cancelling; otherwise the
 * close button dismisses. Tapping upgrade passes the URL, APK name and a title to
 * UpgradeDownloader and then dismisses in either mode.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.util.DrawableUtils;
import com.belrebex.qoffice.upgrade.UpgradeDownloader;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.uban.R;

public class UpgradeDialog extends Dialog {

	private VersionUpgradeInfo upgradeInfo;

	public UpgradeDialog(Context context, VersionUpgradeInfo upgradeInfo) {
		super(context, R.style.share_dialog);
		this.upgradeInfo = upgradeInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.belrebex.base.R.layout.upgrade_dialog);

		TextView messageView = (TextView) findViewById(com.belrebex.base.R.id.upgrade_message);
		if (!TextUtils.isEmpty(upgradeInfo.getDescription())) {
			// Turns each literal backslash-n pair in the description into a real line break. An
			// empty description leaves the layout's default text in place.
			messageView.setText(upgradeInfo.getDescription().replace("\\n", "\n"));
		}

		GradientDrawable drawable = DrawableUtils.createResDrawable(getContext(), 0, 0, 4, 4,
				R.color.c_white, -1, -1);
		findViewById(com.belrebex.base.R.id.bg_layout).setBackgroundDrawable(drawable);
		// 状态为3时强制升级, 不可关闭
		if (upgradeInfo.getStatus() == 3) {
			findViewById(R.id.close).setVisibility(View.GONE);
			setOnKeyListener(keyListener);
			setCancelable(false);
		} else {
			findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}

		findViewById(com.belrebex.base.R.id.upgrade_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String apkName = upgradeInfo.getApkName();
				String title = getContext().getResources().getString(R.string.app_name)
						+ upgradeInfo.getVersion();
				UpgradeDownloader.download(getContext(), upgradeInfo.getUrl(), apkName, title, "",
						false);
				dismiss();
			}
		});
	}

	/**
	 * Initialised with the instance, so it is ready when onCreate installs it for forced updates.
	 */
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Consumes the first back-press event. Repeats return false and fall through to
			// default handling, which setCancelable(false) already keeps from closing the dialog.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			} else {
				return false;
			}
		}
	};

}
