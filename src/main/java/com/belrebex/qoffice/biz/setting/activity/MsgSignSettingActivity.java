/*
 * Edits a message signature: a switch turns the signature on or off, and an edit field holds its
 * text. The switch's listener enables the field, or disables it and dims it to half opacity.
 * Tapping the surrounding row focuses the field and opens the keyboard only while the switch is
 * on. refreshSettings and saveSettings move the switch state and the trimmed text between the
 * views and the "msg_sign" and "MsgSignCustom" preferences.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

public class MsgSignSettingActivity extends BasicSettingActivity {

    @BindView(R.id.switch_btn_msg_sign)
    SwitchButton btnMsgSign;

    @BindView(R.id.setting_msg_group_virtual_advance)
    RelativeLayout mySignContainer;

    @BindView(R.id.etMsgSign)
    EditText etMsgSign;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MsgSignSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_sign_setting);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the inflated layout; before it they are null, and the listener setup below would fail.
        ButterKnife.bind(this);

        initBack();
        btnMsgSign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etMsgSign.setEnabled(isChecked);
                if(isChecked){
                    etMsgSign.setAlpha(1);
                }else {
                    etMsgSign.setAlpha(0.5f);
                }
            }
        });

        mySignContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the switch is off the tap is ignored, so the disabled field never gets
                // focus or the keyboard.
                if(btnMsgSign.isChecked()){
                    etMsgSign.requestFocus();
                    DensityUtils.showSoftInput(MsgSignSettingActivity.this, etMsgSign);
                }
            }
        });
    }

    @Override
    protected void refreshSettings() {
        // With the switch off, the field is disabled and dimmed directly here rather than relying
        // on the switch's listener.
        if(prefs.getBoolean("msg_sign")){
            btnMsgSign.setChecked(true);
            etMsgSign.setEnabled(true);
        }else {
            btnMsgSign.setChecked(false);
            etMsgSign.setEnabled(false);
            etMsgSign.setAlpha(0.5f);
        }

        etMsgSign.setText(prefs.getString("MsgSignCustom"));
    }

    @Override
    protected void saveSettings() {
        prefs.putBooleanSync("msg_sign", btnMsgSign.isChecked());
        // Surrounding whitespace is stripped before saving, so a signature of only spaces is
        // stored as an empty string.
        prefs.putStringSync("MsgSignCustom", etMsgSign.getText().toString().trim());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any keyboard the row tap opened when the screen leaves the foreground.
        hideKeyBoard();
    }
}
