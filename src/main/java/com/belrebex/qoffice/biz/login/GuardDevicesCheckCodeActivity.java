/*
 * Verification-code screen for a login whose device must be confirmed. It inherits the countdown,
 * resend links and SMS fill from CodeBaseActivity and shows the typed code one character per box
 * across six TextViews. It submits as soon as six characters are present or the next button is
 * tapped. After the code is checked with this device's GuardDevice, loginWithGuardDevice runs 500
 * ms later with the phone, password and isChecked passed to start.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.AppComponents;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class GuardDevicesCheckCodeActivity extends CodeBaseActivity implements View.OnClickListener {

    @BindView(com.belrebex.base.R.id.next_step)
    Button mNextStep;

    private String password;
    private boolean isChecked;
    /**
     * Original text colors of the next button, captured the first time the code is empty so they
     * can be restored after the fixed disabled color is applied.
     */
    private ColorStateList nextStepTextColors;

    /**
     * Box ids in display order; bindCodeViews fills codeViews in the same order, so box i shows
     * character i.
     */
    private int[] codeViewIds = new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix};
    private ArrayList<TextView> codeViews = new ArrayList<>();

    /**
     * Launches with request code 111; CodeBaseActivity reads the phone, and this class reads
     * password and isChecked.
     */
    public static void start(Activity context, String phone, String pwd, boolean isChecked) {
        Intent intent = new Intent(context, GuardDevicesCheckCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", pwd);
        intent.putExtra("isChecked", isChecked);
        context.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set and bound before showPhoneNumber, which uses the bound views.
        setContentView(R.layout.activity_get_code_commonly_devices);
        ButterKnife.bind(this);

        password = getIntent().getStringExtra("password");
        isChecked = getIntent().getBooleanExtra("isChecked", false);

        savedAccounts = DensityUtils.getSavedAccounts();
        initBack();
        showPhoneNumber();

        // Added after showPhoneNumber, so this watcher comes after codeTextWatcher. Android calls
        // every onTextChanged before any afterTextChanged, so the boxes are filled before
        // onCodeChanged can submit.
        bindCodeViews();
    }

    @Override
    protected void onCodeChanged() {
        // Spaces are removed before the checks. Exactly six characters submit at once, whether
        // typed or filled from an SMS.
        String s = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(s)) {
            // Colors are cached before the first override, so later edits can restore them.
            if (nextStepTextColors == null) {
                nextStepTextColors = mNextStep.getTextColors();
            }
            mNextStep.setEnabled(false);
            mNextStep.setTextColor(Color.parseColor("#f6f6f6"));
        } else {
            mNextStep.setEnabled(true);
            if (nextStepTextColors != null) {
                mNextStep.setTextColor(nextStepTextColors);
            }
        }
        if (s.length() == 6) {
            next();
        }
    }

    /**
     * Redraws all boxes on every change: each box is cleared, then box i gets character i of the
     * raw text, up to six. For example "12" leaves "1", "2" and four empty boxes, and characters
     * past the sixth are not shown.
     */
    private TextWatcher codeDigitWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //初始设置
            for (int i = 0; i < codeViews.size(); i++) {
                codeViews.get(i).setText("");
            }

            for (int i = 0; i < s.length(); i++) {
                if (i >= codeViews.size()) {
                    break;
                }
                codeViews.get(i).setText(s.charAt(i) + "");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Needs the layout set, since the boxes are looked up by id.
     */
    private void bindCodeViews() {
        mCodeView.addTextChangedListener(codeDigitWatcher);

        for (int i = 0; i < codeViewIds.length; i++) {
            codeViews.add((TextView) findViewById(codeViewIds[i]));
        }

    }

    /**
     * Runs on a tap of next_step and from onCodeChanged; the keyboard is hidden before submitting.
     */
    @OnClick(R.id.next_step)
    void next() {
        DensityUtils.hideSoftInput(this, mCodeView);
        submitCode();
    }


    /**
     * Tapping the box row focuses mCodeView and toggles the soft keyboard, since the boxes only
     * display what is typed into mCodeView.
     */
    @OnClick(R.id.tvLinear)
    void touchCode() {
        mCodeView.setFocusable(true);
        mCodeView.setFocusableInTouchMode(true);
        mCodeView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * An empty code only shows a toast. Otherwise a progress dialog is shown, and only the error
     * path hides it here; on success the login call is posted 500 ms later on the main handler.
     */
    private void submitCode() {
        String code = mCodeView.getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(code)) {
            showProgressDialog();
            GuardDevice guardDevice = CoreHelper.createGuardDevice(this);
            verifyCodeService.verifyLoginCheckCode(phone, code, guardDevice, new SafeCallback(this) {
                @Override
                public void onDataSuccess(Object o) {
                    onCheckSuccess((Void) o);
                }

                public void onCheckSuccess(Void v) {
                    AppComponents.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loginWithGuardDevice(phone, password, isChecked, true);
                        }
                    }, 500);
                }

                @Override
                public void onException(int errCode, String errMsg) {
                    super.onException(errCode, errMsg);
                    hideProgressDialog();
                }
            });
        } else {
            showToast(getString(com.belrebex.base.R.string.please_write_right_code));
        }
    }

}
