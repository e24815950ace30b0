/*
 * Shows a gesture-lock screen that checks a drawn pattern against the one saved under "lock_key",
 * then acts on the "fromWhere" mode the caller gave. onCreate loads and parses the saved pattern,
 * binds the views and reads the mode. onPatternDetected checks each finished pattern and either
 * calls proceedAfterUnlock or counts a failure. After five failures, or when the user taps the
 * operation button and confirms, logoutToMain clears the saved gesture and sends control to
 * MainActivity with logout extras. The failure count is static, so it lasts across instances of
 * this screen until a reset.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.CommonDialog.ConfirmListener;
import com.belrebex.core.widget.dialog.ConfirmDialog;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockPatternView.Cell;
import com.belrebex.qoffice.biz.setting.handlock.LockPatternView.DisplayMode;
import com.belrebex.qoffice.biz.setting.handlock.LockPatternView.PatternListener;

import java.util.List;

public class LockActivity extends AppBaseActivity implements OnClickListener,
		PatternListener {

	/**
	 * Passes the mode as the "fromWhere" extra; readFromWhere reads that extra only when the
	 * intent has no data URI.
	 */
	public static void start(Activity act, String fromWhere) {
		Intent intent = new Intent(act, LockActivity.class);
		intent.putExtra("fromWhere", fromWhere);
		act.startActivity(intent);
	}

	private LockPatternView lockPatternView;
	private List<Cell> savedPattern;
	private String fromWhere;
	private View cancelView;
	private AvatarImageView headImage;
	private CommonDialog confirmDialog;
	private TextView titleView;
	private Button operationButton;
	/**
	 * Being static, failures made in one instance count toward the limit of five in the next.
	 */
	private static int errorCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = PrefsManager.getInstance().getString("lock_key");
        // With no saved pattern there is nothing to check, so the screen closes before any layout
        // is set and the view fields stay null.
        if (key == null || key.equals("")) {
        	finish();
        } else {
            savedPattern = LockPatternView.stringToPattern(key);
            setContentView(R.layout.activity_lock);
            lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
            titleView = (TextView) findViewById(R.id.handlock_title);
            operationButton = (Button) findViewById(R.id.operation);
            cancelView = findViewById(R.id.cancel);
            headImage = (AvatarImageView) findViewById(R.id.head_image);
            headImage.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
            operationButton.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            lockPatternView.setOnPatternListener(this);
            readFromWhere();
            
            // fromWhere must be non-null here, since equals is called on it. In "change" and
            // "close" modes the logout button is hidden and the cancel view is shown instead.
            if(fromWhere.equals("change") || fromWhere.equals("close")){
            	operationButton.setVisibility(View.GONE);
            	cancelView.setVisibility(View.VISIBLE);
            }
            
            if (fromWhere.equals("change")) {
            	titleView.setText(getText(R.string.input_old_password));
            }
        }
    }



	/**
	 * A query parameter on the launch URI takes precedence over the intent extra.
	 */
	private void readFromWhere() {
		Uri uri = getIntent().getData();
        if (uri == null) {
            fromWhere = getIntent().getStringExtra("fromWhere");
            return;
        }
        fromWhere = uri.getQueryParameter("fromWhere");
	}

    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return true;
	}



	@Override
	public void onPatternStart() {

	}

	@Override
	public void onPatternCleared() {

	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {

	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		// List equality compares cells one by one in order, so the same cells drawn in another
		// sequence do not match.
		if (pattern.equals(savedPattern)) {
			proceedAfterUnlock();
		} else {
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			// The remaining count is shown before the increment: the first failure shows 4, the
			// fifth shows 0 and then opens the dialog below.
			titleView.setText(getString(R.string.lockpattern_error) + (4 - errorCount) + "次以后将重新登录");
			titleView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray2));
			errorCount++;
			if(errorCount >= 5){
				confirmDialog = new ConfirmDialog(this, new ConfirmListener() {
					@Override
					public void onConfirm() {
							// Passes "close" in close mode and "handLock" in every other mode.
							logoutToMain(fromWhere.equals("close")?"close":"handLock");
							errorCount = 0;
							finish();
					}
				});
				confirmDialog.setTitle(getString(R.string.too_many_error_counts));
				confirmDialog.show();
				// The dialog cannot be dismissed, so confirming is the only way past it.
				confirmDialog.setCancelable(false);
			}
		}
	}
	
	/**
	 * Writes the empty key and the false HasGesture flag synchronously before leaving, so a later
	 * onCreate finds no key and finishes at once.
	 */
	private void logoutToMain(String fromWhere){
        PrefsManager.getInstance().putStringSync(
                "lock_key", "");
        PrefsManager.getInstance().putBooleanSync(
                "HasGesture", false);
		String phone = LoginDataManager.getInstance().getPhone();
		Intent intent = new Intent(LockActivity.this, MainActivity.class);
		// CLEAR_TOP removes the activities above an existing MainActivity in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isLogout", true);
		intent.putExtra("fromWhere", fromWhere);
		intent.putExtra("phone", phone);
		startActivity(intent);
		LoginDataManager.getInstance().clearPushTokens(true);
		finish();
	}

	/**
	 * Only the "loading", "close" and "change" modes reset errorCount; any other mode just
	 * finishes.
	 */
	public void proceedAfterUnlock() {
		if (fromWhere.equals("loading")) {
			errorCount =0;
			finish();
		}else if(fromWhere.equals("close")){
			//清空手势密码
	        PrefsManager.getInstance().putStringSync(
	                "lock_key", "");
	        PrefsManager.getInstance().putBooleanSync(
	                "HasGesture", false);
	        errorCount =0;
			finish();
		}else if(fromWhere.equals("change")){
//			进入设置界面重设手势
			Intent it = new Intent(LockActivity.this, LockSetupActivity.class);
			// In "change" mode the user sets a new pattern, which is reached only after entering
			// the old one.
			startActivity(it);
			errorCount =0;
			finish();
		}else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.operation:
			confirmDialog = new CommonDialog(v.getContext(), new ConfirmListener() {
				@Override
				public void onConfirm() {
					logoutToMain("handLock");
				}
			});
			confirmDialog.setTitle(getString(R.string.logout_reset_handlock));
			confirmDialog.show();
			confirmDialog.setCancelable(false);
			break;
		case R.id.cancel:
			finish();
			break;
		}

	}

	@Override
	protected int getColor() {
		return getResources().getColor(com.belrebex.uban.R.color.c_dark);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns false for back without calling the base class, so its usual back handling
			// does not start.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
