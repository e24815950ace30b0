/*
 * Lets the user choose between two group-message modes, shown as two mutually exclusive check
 * icons. The choice is stored under the "MsgGroup" preference as the chosen option's localized
 * label text. refreshSettings and saveSettings override the base class's hooks and read or write
 * that preference through the inherited prefs.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

public class GroupMsgSettingActivity extends BasicSettingActivity {
    @BindView(R.id.btn_check_long_num)
    ImageView btnLongAdvance;
    @BindView(R.id.btn_check_short_num)
    ImageView btnShortAdvance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_msg_setting);
        ButterKnife.bind(this);
        initBack();
    }

    @OnClick(R.id.setting_msg_group_phone_advance)
    void setLongNumAdvanced() {
        btnLongAdvance.setVisibility(View.VISIBLE);
        btnShortAdvance.setVisibility(View.GONE);
    }

    @OnClick(R.id.setting_msg_group_virtual_advance)
    void setShortNumAdvanced() {
        btnLongAdvance.setVisibility(View.GONE);
        btnShortAdvance.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refreshSettings() {
    // Only an exact match with the virtual label selects the short option; a missing or different
    // value selects the long one.
    if (getString(com.belrebex.base.R.string.setting_msg_group_virtual_advance).equals(prefs.getString("MsgGroup"))) {
        setShortNumAdvanced();
      } else {
        setLongNumAdvanced();
      }
    }

    @Override
    protected void saveSettings() {
        // The selection is read back from which icon is on screen; isShown also requires every
        // ancestor to be visible.
        if (btnLongAdvance.isShown()) {
        prefs.putStringSync("MsgGroup", getString(com.belrebex.base.R.string.setting_msg_group_phone_advance));
      } else {
        prefs.putStringSync("MsgGroup", getString(com.belrebex.base.R.string.setting_msg_group_virtual_advance));
      }
    }
}
