/*
 * Edits up to three custom IP call prefixes plus an on/off switch for them. refreshSettings, an
 * override of the base class hook, fills the three rows from preferences and sets the switch.
 * saveSettings writes the visible non-empty entries and the switch state back. Rows are shown or
 * hidden through visibility: the add option reveals the next hidden row, and each delete button
 * hides its row and clears its stored value at once. The switch listener and refreshSettings both
 * go through applyEnabledState, which dims and disables the whole block when the switch is off.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

public class IPSettingActivity extends BasicSettingActivity {
    /**
     * Filled by loadCustomIps with the stored values, holding an empty string for each one that is
     * absent.
     */
    private String[] customIpNumbers;

    @BindView(R.id.setting_ip_add_custom_one)
    RelativeLayout addedOptionOne;

    @BindView(R.id.setting_ip_add_custom_two)
    RelativeLayout addedOptionTwo;

    @BindView(R.id.setting_ip_add_custom_three)
    RelativeLayout addedOptionThree;
    @BindView(R.id.add_split_line_top)
    View addSplitLineTop;

    @BindView(R.id.etCustomIp_one)
    EditText etCustomIpOne;
    @BindView(R.id.etCustomIp_two)
    EditText etCustomIpTwo;
    @BindView(R.id.etCustomIp_three)
    EditText etCustomIpThree;

    @BindView(R.id.btn_delete_custom_one)
    ImageView deletePrefixOne;
    @BindView(R.id.btn_delete_custom_two)
    ImageView deletePrefixTwo;
    @BindView(R.id.btn_delete_custom_three)
    ImageView deletePrefixThree;

    @BindView(R.id.add_ip_call_option)
    RelativeLayout addIpPrefixOption;
    @BindView(R.id.ip_choice_container)
    LinearLayout ipPrefixContainer;
    @BindView(R.id.switch_btn_ip)
    SwitchButton btnIpSwitch;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IPSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_setting);
        ButterKnife.bind(this);
        initBack();

        // Toggling the switch changes only the enabled look here; its stored value is written in
        // saveSettings.
        btnIpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    applyEnabledState(true);
                } else {
                    applyEnabledState(false);
                }
            }
        });
    }

    private void loadCustomIps() {
    // The keys IpNumOne, IpNumTwo and IpNumThree are read independently, so a stored second prefix
    // shows even when the first is empty.
    String num1 = prefs.getString("IpNumOne");
    String num2 = prefs.getString("IpNumTwo");
    String num3 = prefs.getString("IpNumThree");

      customIpNumbers = new String[3];
      customIpNumbers[0] = "";
      customIpNumbers[1] = "";
      customIpNumbers[2] = "";

      if (!TextUtils.isEmpty(num1)) {
          addedOptionOne.setVisibility(View.VISIBLE);
          etCustomIpOne.setText(num1);
          // Stored entries are shown without focus, so they cannot be edited in place; newly
          // revealed rows get touch focus back in addIpCallOption.
          etCustomIpOne.setFocusable(false);
          customIpNumbers[0] = num1;
      }
      if (!TextUtils.isEmpty(num2)) {
          addedOptionTwo.setVisibility(View.VISIBLE);
          etCustomIpTwo.setText(num2);
          etCustomIpTwo.setFocusable(false);
          customIpNumbers[1] = num2;
      }

      if (!TextUtils.isEmpty(num3)) {
          addedOptionThree.setVisibility(View.VISIBLE);
          etCustomIpThree.setText(num3);
          etCustomIpThree.setFocusable(false);
          customIpNumbers[2] = num3;
      }

      // The top split line appears only when all three rows are visible.
      if (addedOptionOne.getVisibility() == View.VISIBLE && addedOptionTwo.getVisibility() == View.VISIBLE && addedOptionThree.getVisibility() == View.VISIBLE) {
          addSplitLineTop.setVisibility(View.VISIBLE);
      }

    }

    @OnClick(R.id.add_ip_call_option)
    void addIpCallOption() {

        // With the switch off the add option does nothing, which matches the disabled look set by
        // applyEnabledState.
        if (!btnIpSwitch.isChecked()) {
            return;
        }

        // The three checks run from the last row back to the first, and each later condition
        // excludes what an earlier one just revealed, so one click reveals at most one row. For
        // example, with only row one visible, the first check fails, the second reveals row two,
        // and the third is skipped because row one is visible.
        if (addedOptionOne.getVisibility() == View.VISIBLE && addedOptionTwo.getVisibility() == View.VISIBLE) {
            addSplitLineTop.setVisibility(View.VISIBLE);
            addedOptionThree.setVisibility(View.VISIBLE);
            etCustomIpThree.setFocusableInTouchMode(true);
            etCustomIpThree.requestFocus();
            DensityUtils.showKeyboard(this, etCustomIpThree);
        }
    

        if (addedOptionTwo.getVisibility() == View.GONE && addedOptionOne.getVisibility() == View.VISIBLE) {
            addedOptionTwo.setVisibility(View.VISIBLE);
            etCustomIpTwo.setFocusableInTouchMode(true);
            etCustomIpTwo.requestFocus();
            DensityUtils.showKeyboard(this, etCustomIpTwo);
        }
    

        // Row one is refilled first whenever it is hidden, even while row two or three is shown.
        if (addedOptionOne.getVisibility() == View.GONE) {
            addedOptionOne.setVisibility(View.VISIBLE);
            etCustomIpOne.setFocusableInTouchMode(true);
            etCustomIpOne.requestFocus();
            DensityUtils.showKeyboard(this, etCustomIpOne);
        }
    }

    @OnClick(R.id.btn_delete_custom_one)
    void delete_one() {
        // Each delete hides the split line, since the three rows are no longer all visible, and
        // clears its key immediately instead of waiting for saveSettings.
        addSplitLineTop.setVisibility(View.GONE);
        addedOptionOne.setVisibility(View.GONE);
        etCustomIpOne.setText("");
        prefs.putStringSync("IpNumOne", "");
    }
    @OnClick(R.id.btn_delete_custom_two)
    void delete_two() {
        addSplitLineTop.setVisibility(View.GONE);
        addedOptionTwo.setVisibility(View.GONE);
        etCustomIpTwo.setText("");
        etCustomIpTwo.requestFocus();
        prefs.putStringSync("IpNumTwo", "");
    }
    @OnClick(R.id.btn_delete_custom_three)
    void delete_three() {
        addSplitLineTop.setVisibility(View.GONE);
        addedOptionThree.setVisibility(View.GONE);
        etCustomIpThree.setText("");
        etCustomIpTwo.requestFocus();
        prefs.putStringSync("IpNumThree", "");
    }

    @Override
    protected void refreshSettings() {
        loadCustomIps();
        // applyEnabledState is also called directly, because setChecked may not notify the
        // listener when the checked state does not change.
        btnIpSwitch.setChecked(prefs.getBoolean("IpState"));
        applyEnabledState(prefs.getBoolean("IpState"));
    }


    private void applyEnabledState(boolean enable) {
        // Off gives half opacity on the container and the add option and disables every control;
        // on restores full opacity.
        float alpha = enable ? 1.0f : 0.5f;
        ipPrefixContainer.setAlpha(alpha);
        addIpPrefixOption.setAlpha(alpha);
        deletePrefixOne.setEnabled(enable);
        deletePrefixTwo.setEnabled(enable);
        deletePrefixThree.setEnabled(enable);
        ipPrefixContainer.setEnabled(enable);
        addIpPrefixOption.setEnabled(enable);
        etCustomIpOne.setEnabled(enable);
        etCustomIpTwo.setEnabled(enable);
        etCustomIpThree.setEnabled(enable);
    }

    @Override
    protected void saveSettings() {
        // The keyboard is hidden before the fields are read.
        hideKeyBoard();
        // Hidden or empty fields are skipped, so their stored value is left as it was; only the
        // delete handlers clear a key.
        if(etCustomIpOne.getVisibility() ==View.VISIBLE && !TextUtils.isEmpty(etCustomIpOne.getText().toString())){
            prefs.putStringSync("IpNumOne", etCustomIpOne.getText().toString());
        }
        if(etCustomIpTwo.getVisibility() ==View.VISIBLE && !TextUtils.isEmpty(etCustomIpTwo.getText().toString())){
            prefs.putStringSync("IpNumTwo", etCustomIpTwo.getText().toString());
        }

        if(etCustomIpThree.getVisibility() ==View.VISIBLE && !TextUtils.isEmpty(etCustomIpThree.getText().toString())){
            prefs.putStringSync("IpNumThree", etCustomIpThree.getText().toString());
        }

        // The switch state is saved on every call, whatever happened to the prefixes.
        prefs.putBooleanSync("IpState", btnIpSwitch.isChecked());

    }
}
