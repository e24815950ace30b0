/*
 * Edits four privilege switches and a login switch and returns their state to the calling
 * activity. start passes a comma-separated privilege string, a login flag and a department-admin
 * flag. onCreate turns the string into four booleans and switch states, switch changes keep those
 * booleans current, and onBackPressed packs them back into a RESULT_OK Intent. When the
 * department-admin flag is set, the privilege section is hidden and no privilege extra is
 * returned, only the login flag.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class PermissionSettingActivity extends SwipeBackActivity {
    private boolean hidePhone;
    private boolean hideShortNum;
    private boolean hideUser;
    private boolean onlyDeptVisible;
    /**
     * This defaults to true, the same default onCreate uses when the "loginable" extra is absent.
     */
    private boolean loginAble = true;
    private boolean deptAdmin;

    @BindView(R.id.switch_btn_phone_hide)
    SwitchButton mSwitchBtnPhoneHide;
    @BindView(R.id.switch_btn_short_num_hide)
    SwitchButton mSwitchBtnShortNumHide;
    @BindView(R.id.switch_btn_user_hide)
    SwitchButton mSwitchBtnUserHide;
    @BindView(R.id.switch_btn_only_dept_visible)
    SwitchButton mSwitchBtnOnlyDeptVisible;
    @BindView(R.id.switch_btn_login_able)
    SwitchButton mSwitchBtnLoginAble;
    @BindView(R.id.ll_org_admin)
    LinearLayout mLlOrgAdmin;

    /**
     * This needs an Activity because of startActivityForResult. The caller reads the "loginable"
     * and "privilege" extras from the result in onActivityResult.
     */
    public static void start(Activity ctx, int requestCode, String privilege, boolean loginable, boolean isDeptAdmin) {
        Intent intent = new Intent(ctx, PermissionSettingActivity.class);
        intent.putExtra("loginable", loginable);
        intent.putExtra("privilege", privilege);
        intent.putExtra("isDeptAdmin", isDeptAdmin);
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_setting);
        ButterKnife.bind(this);
        deptAdmin = getIntent().getBooleanExtra("isDeptAdmin", false);
        loginAble = getIntent().getBooleanExtra("loginable", true);
        String privilege = getIntent().getStringExtra("privilege");
        // For department admins the four privilege switches stay unchecked and are never read
        // back, because onBackPressed skips them when deptAdmin is set.
        if (deptAdmin) {//部门管理员
            mLlOrgAdmin.setVisibility(View.GONE);
        } else {//超管
            mLlOrgAdmin.setVisibility(View.VISIBLE);

            // Matching uses contains, so order and separators don't matter. For example,
            // "hidetoall,mydeptonly" sets only hideUser and onlyDeptVisible. Binding has already
            // attached onChecked, so each setChecked here also runs onChecked, which stores the
            // same value.
            if (!TextUtils.isEmpty(privilege)) {
                if (privilege.contains("hideworkcellphone")) {
                    hidePhone = true;
                    mSwitchBtnPhoneHide.setChecked(hidePhone);
                }
                if (privilege.contains("hidevirtualcellphone")) {
                    hideShortNum = true;
                    mSwitchBtnShortNumHide.setChecked(hideShortNum);
                }
                if (privilege.contains("hidetoall")) {
                    hideUser = true;
                    mSwitchBtnUserHide.setChecked(hideUser);
                }
                if (privilege.contains("mydeptonly")) {
                    onlyDeptVisible = true;
                    mSwitchBtnOnlyDeptVisible.setChecked(onlyDeptVisible);
                }
            }
        }

        // The initial state is set before the listener is attached, so opening the screen with
        // login disabled shows no confirm dialog.
        mSwitchBtnLoginAble.setChecked(loginAble);
        mSwitchBtnLoginAble.setOnCheckedChangeListener((buttonView, isChecked) -> {
            loginAble = isChecked;
            // Only switching off asks for confirmation, and switching on is simply recorded.
            // Cancel switches it back on, which runs this listener again with true and so opens no
            // dialog.
            if (!isChecked) {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle(getString(R.string.admin_loginable_confirm));
                dialog.setConfirmListener((CommonDialog.ConfirmListener) () -> {
                    loginAble = false;
                    mSwitchBtnLoginAble.setChecked(loginAble);
                });
                dialog.setCancelListener((CommonDialog.CancelListener) () -> {
                    loginAble = true;
                    mSwitchBtnLoginAble.setChecked(loginAble);
                });
                dialog.show();
            }
        });
    }

    @OnCheckedChanged({R.id.switch_btn_only_dept_visible, R.id.switch_btn_phone_hide,
            R.id.switch_btn_short_num_hide, R.id.switch_btn_user_hide})
    void onChecked(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_btn_only_dept_visible:
                onlyDeptVisible = isChecked;
                break;

            case R.id.switch_btn_phone_hide:
                hidePhone = isChecked;
                break;

            case R.id.switch_btn_short_num_hide:
                hideShortNum = isChecked;
                break;

            case R.id.switch_btn_user_hide:
                hideUser = isChecked;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back)
    void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // This always reports RESULT_OK, so leaving the screen by any back path counts as saving.
        Intent intent = new Intent();
        intent.putExtra("loginable", loginAble);
        if (!deptAdmin) {
            // Tokens are joined with a trailing comma except after the last one. For example,
            // hidePhone plus hideUser gives "hideworkcellphone,hidetoall,", and nothing set gives
            // "". Because onCreate matches tokens with contains, such strings read back correctly.
            StringBuilder privilege = new StringBuilder();
            if (hidePhone) {
                privilege.append("hideworkcellphone").append(",");
            }
            if (hideShortNum) {
                privilege.append("hidevirtualcellphone").append(",");
            }
            if (hideUser) {
                privilege.append("hidetoall").append(",");
            }
            if (onlyDeptVisible) {
                privilege.append("mydeptonly");
            }
            intent.putExtra("privilege", privilege.toString());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

}
