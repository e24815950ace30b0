/*
 * Shows receive settings for the account passed under the "Account" extra. The screen has an
 * auto-mode switch and two rows that open CommonSelectActivity for receive mode and for image
 * loading mode. The switch writes the auto-mode flag through AccountSettings and hides the footer
 * rows while it is on. onResume reloads both modes from AccountSettings and shows their labels, so
 * choices made in CommonSelectActivity appear on return.
 */
package com.belrebex.mail.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.manager.AccountSettings;

/**
 * Mail邮件设置页面
 */
public class MailReceiveSetting extends MailBaseActivity {
   
    private Account account;
    private AccountSettings accountSettings;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(com.belrebex.uban.R.id.back)
    View back;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.replying_swbt)
    SwitchButton replyingSwbt;
    @BindView(R.id.auto_mode_setting_layout)
    LinearLayout autoModeSettingLayout;
    @BindView(R.id.receive_conten_layout)
    LinearLayout receiveContenLayout;
    @BindView(R.id.load_img_setting_layout)
    LinearLayout loadImgSettingLayout;
    @BindView(R.id.foot_layout)
    LinearLayout footLayout;
    @BindView(R.id.receive_img)
    TextView receiveImgView;
    @BindView(R.id.receive_conten)
    TextView receiveContenView;

  
    @Override    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_setting);
        ButterKnife.bind(this);
        initBack();
        account = (Account) getIntent().getSerializableExtra("Account");
        accountSettings = new AccountSettings(account);
        // The footer's visibility is set only in this listener, so it follows the switch: hidden
        // while auto mode is on, shown while it is off.
        replyingSwbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                accountSettings.setAutoMode(isChecked);

                if (isChecked) {
                    footLayout.setVisibility(View.GONE);
                } else {
                    footLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        
        replyingSwbt.setChecked(accountSettings.isAutoMode());
    }

    @Override    
    protected void onResume() {
        // A stored value of -1 means no mode is recorded, and the label keeps its layout text; any
        // other value is used as an index into the string array.
        int imgType = accountSettings.getImgLoadMode();
        if (imgType != -1) {
            String[] imgs = getResources().getStringArray(R.array.load_mail_select);
            receiveImgView.setText(imgs[imgType]);
        }
        
        // Read the same way as the image mode: -1 leaves the label alone, and other values select
        // from mail_receive_mode.
        int recevieType = accountSettings.getLoadMode();
        if (recevieType != -1) {
            String[] revicveStrings = getResources().getStringArray(R.array.mail_receive_mode);
            receiveContenView.setText(revicveStrings[recevieType]);
        }
        
        super.onResume();
    }
    
    @OnClick(R.id.receive_conten_layout)
    void goContenSetting() {
        CommonSelectActivity.start(this, account, CommonSelectActivity.RECEIVE_MODE);
    }
    
    @OnClick(R.id.load_img_setting_layout)
    void goLoadImgSetting() {
        CommonSelectActivity.start(this, account, CommonSelectActivity.LOAD_IMG_MODE);
    }
}
