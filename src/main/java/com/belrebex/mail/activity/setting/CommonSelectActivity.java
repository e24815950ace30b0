/*
 * Shows a single-choice list whose meaning depends on the "type" extra: image loading mode, update
 * frequency, or receive mode. Each mode loads its labels from a string array and marks the stored
 * index in AccountSelectAdapter. A tap writes the tapped position straight back as the new
 * setting. Update frequency is read and written statically on AccountSettings and restarts
 * MailPullScheduler. The other two modes go through an AccountSettings built for the account
 * passed in.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.AccountSelectAdapter;
import com.belrebex.mail.manager.AccountSettings;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailPullScheduler;

import java.util.Arrays;

public class CommonSelectActivity extends MailBaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Values passed as the "type" extra by start and compared in onCreate and onItemClick.
	 */
	public static final int LOAD_IMG_MODE = 1;
	public static final int UPDATE_TIME_MODE = 2;
	public static final int RECEIVE_MODE = 3;
	@BindView(R.id.select_list)
	ListView select_list;
	String options[] = null;
	private AccountSelectAdapter optionAdapter;
	private int selectType;
	private Account account;
	/**
	 * Stored setting values are used directly as list positions, so each setting's values follow
	 * the order of its string array.
	 */
	private int selectedIndex = -1;
	private AccountSettings settingManager;
	private MailManager mailManager;
	@BindView(com.happly.link.R.id.title)
	TextView title;
	@BindView(R.id.bottom_tip)
	TextView bottomTip;

	public static void start(Activity activity, Account account, int type) {
		Intent intent = new Intent(activity, CommonSelectActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("Account", account);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updata_setting);
		ButterKnife.bind(this);
		initBack();
		
		mailManager = MailManager.getInstance();
		
		account = (Account) getIntent().getSerializableExtra("Account");
		selectType = getIntent().getIntExtra("type", -1);
		// Update frequency does not depend on the account, so this branch builds no
		// AccountSettings and settingManager stays null.
		if (selectType == UPDATE_TIME_MODE) {
			title.setText(R.string.mail_updata_setting);
			options = getResources().getStringArray(R.array.updata_time_select);
			selectedIndex = AccountSettings.getUpdateFrequency();
			optionAdapter = new AccountSelectAdapter(this, Arrays.asList(options));
			optionAdapter.setSelectedIndex(selectedIndex);
			select_list.setAdapter(optionAdapter);
			select_list.setOnItemClickListener(this);
		} else {
			settingManager = new AccountSettings(account);
			switch (selectType) {
			case LOAD_IMG_MODE:
				title.setText(R.string.mail_receive_load_img);
				options = getResources().getStringArray(R.array.load_mail_select);
				selectedIndex = settingManager.getImgLoadMode();
				// Only image-loading mode shows the bottom tip; in the other modes the tip keeps
				// the visibility set in the layout.
				updateBottomTip(selectedIndex);
				break;
			case RECEIVE_MODE:
				title.setText(R.string.mail_receive_content);
				options = getResources().getStringArray(R.array.mail_receive_mode);
				selectedIndex = settingManager.getLoadMode();
				break;
			}
			optionAdapter = new AccountSelectAdapter(this, Arrays.asList(options));
			optionAdapter.setSelectedIndex(selectedIndex);
			select_list.setAdapter(optionAdapter);
			select_list.setOnItemClickListener(this);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position becomes both the highlighted row and the stored value; for example,
		// tapping the second row saves 1.
		optionAdapter.setSelectedIndex(position);
		
		switch (selectType) {
		case LOAD_IMG_MODE:
			updateBottomTip(position);
			settingManager.setImgLoadMode(position);
			break;
		case UPDATE_TIME_MODE:
			AccountSettings.setUpdateFrequency(position);
			// The scheduler is restarted after the new frequency is saved, so it starts again with
			// that value.
			MailPullScheduler.getInstance().restart();
			break;
		case RECEIVE_MODE:
			settingManager.setLoadMode(position);
			break;
		}

	}
	
	/**
	 * Maps image modes 0, 1 and 2 to their tip strings, in the same order as the load_mail_select
	 * options, and makes the tip visible.
	 */
	private void updateBottomTip(int mode) {
		int tipStringId = 0;
		switch (mode) {
		case 0:
			tipStringId = R.string.load_img_type_for_all_net;
			break;
		case 1:
			tipStringId = R.string.load_img_type_for_wifi;
			break;
		case 2:
			tipStringId = R.string.load_img_type_for_not_load;
			break;
		}
	
		bottomTip.setVisibility(View.VISIBLE);
		bottomTip.setText(tipStringId);
	}
}
