/*
 * Base screen for entering a verification code sent to a phone. It reads phone, userId and type
 * from the launching intent and listens for incoming SMS, copying a six-digit code into mCodeView.
 * After a 30-second countdown it shows a "can't get code" line with a resend link and a second
 * link that, after a confirm dialog, calls requestVoiceCode. Subclasses set and bind their layout,
 * then call showPhoneNumber, which starts the countdown and hooks mCodeView so each edit reaches
 * the onCodeChanged hook. Code requests go to RedPacketManager for types 4 and 5 and to the login
 * manager otherwise; the login-manager branch stores the userId it gets back.
 */
package com.belrebex.qoffice.biz.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginService;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeBaseActivity extends LoginBaseActivity {
    protected String phone;
    protected String userId;
    /**
     * Comes from the "type" extra. Types 4 and 5 route code requests to RedPacketManager, and
     * subclasses branch on other values.
     */
    protected int loginType2;
    /**
     * Login manager from ManagerRegistry, set in onCreate; used here to request codes and by
     * subclasses to verify them.
     */
    protected LoginService verifyCodeService;
    private SmsReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyCodeService = ManagerRegistry.getInstance().getLoginManager();

        phone = getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("userId");
        // A missing "type" extra defaults to 2, which takes the login-manager branch in
        // requestCode and requestVoiceCode.
        loginType2 = getIntent().getIntExtra("type", 2);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this screen.
        smsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Asks for the highest int priority, so among receivers of the ordered SMS broadcast this
        // one is placed early.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
        // The permission result is ignored; without RECEIVE_SMS no SMS reaches the receiver and
        // the code has to be typed by hand.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.RECEIVE_SMS)
                .subscribe(aBoolean -> {
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        // Cancelling the timer stops onTick and onFinish from touching this screen's views after
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Must run after the views are bound, and phone must be non-null. Numbers of 11 or more
     * characters are split 3-4-rest, so "12345678901" becomes "123 4567 8901"; shorter ones are
     * shown as they are.
     */
    protected void showPhoneNumber() {
        String phoneText = phone;
        if (phone.length() >= 11) {
            phoneText = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, phone.length());
        }
        mPhoneNumberView.setText(phoneText);
        initCannotGetCodeText();
        // Starting the countdown hides the link text built just above until the timer finishes.
        startCountDown(30000);

        mCodeView.addTextChangedListener(codeTextWatcher);
    }

    @BindView(R.id.phone_number)
    TextView mPhoneNumberView;
    @BindView(R.id.register_checkcode)
    public EditText mCodeView;

    @BindView(R.id.can_not_get_text)
    TextView mCanNotGetText;
    @BindView(R.id.code_message)
    TextView mCodeMessage;

    protected CountDownTimer countDownTimer;

    /**
     * Only afterTextChanged acts, so onCodeChanged sees the full text after every edit, including
     * the setText done by SmsReceiver.
     */
    protected TextWatcher codeTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onCodeChanged();
        }
    };

    /**
     * Places the two tappable ranges in the can_not_get_checkcode string by fixed character
     * offsets: 7–11 for resend and 12–16 for the voice link, each also colored c_brand. The
     * offsets must follow the string's text, or the wrong characters become links.
     */
    protected void initCannotGetCodeText() {
        String cannotGetCodeText = getString(com.belrebex.base.R.string.can_not_get_checkcode);
        SpannableString span = new SpannableString(cannotGetCodeText);

        ClickableSpan resendCodeSpan = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                // The countdown restarts before the request is sent and whatever its outcome;
                // requestCode(true) shows a progress dialog meanwhile.
                startCountDown(30000);
                requestCode(true);
            }
        };
        span.setSpan(resendCodeSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_brand)), 7, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan voiceCodeSpan = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                // The voice code is requested only after the user confirms the dialog.
                CommonDialog commonDialog = new CommonDialog(CodeBaseActivity.this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestVoiceCode();
                    }
                });
                commonDialog.setConfirmText(getResources().getString(com.belrebex.base.R.string.confirm_pick));

                TextView textview = (TextView) LayoutInflater.from(CodeBaseActivity.this).inflate(R.layout.dialog_text_view, null);
                textview.setText(getString(com.belrebex.base.R.string.call_to_get_voice_code));
                commonDialog.setCustomView(textview);
                commonDialog.show();
            }
        };
        span.setSpan(voiceCodeSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_brand)), 12, 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // does not react.
        mCanNotGetText.setMovementMethod(LinkMovementMethod.getInstance());
        mCanNotGetText.setText(span);
    }

    /**
     * Cancels any running timer first, so only one timer drives the views. The link stays hidden
     * while counting. Each second onTick shows the whole seconds left (29999 ms shows 29), and
     * onFinish hides that message and shows the link again.
     */
    protected void startCountDown(long millisInFuture) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        mCanNotGetText.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mCodeMessage.setVisibility(View.VISIBLE);
                String s = String.valueOf(millisUntilFinished / 1000);
                mCodeMessage.setText(getString(com.belrebex.base.R.string.code_message, s));
            }

            @Override
            public void onFinish() {
                mCodeMessage.setVisibility(View.GONE);
                mCanNotGetText.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Both branches ask with mode 2, where requestCode uses 1. With no network it only shows a
     * toast. Unlike the resend link, the countdown restarts here only after the request succeeds.
     * Errors in the type 4/5 branch become a toast through ErrorMapper, and the other branch
     * leaves them to the callback's default onException.
     */
    protected void requestVoiceCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        if (loginType2 == 4 || loginType2 == 5) {
            // Type 5 sends "unbindAccount" and type 4 sends "bindAccount".
            String type = loginType2 == 5 ? "unbindAccount" : "bindAccount";
            mCompositeSubscription.add(
                    ManagerRegistry.getInstance().getRedPacketManager().sendCheckCode(2, type)
                            .compose(RxTransformers.completableIoToMain())
                            .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                                @Override
                                public void onComplete() {

                                    startCountDown(30000);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ErrorMapper.handleError(e, (code, error) ->showToast(error));
                                }
                            }));
        } else {
            verifyCodeService.getCheckCode(phone, 2, new SafeCallback(this) {
                @Override
                public void onDataSuccess(Object userId) {
                    onUserIdReceived((String) userId);
                }

                // Replaces the userId from the intent with the one the server returned, then
                // restarts the countdown.
                public void onUserIdReceived(String userId) {
                    CodeBaseActivity.this.userId = userId;
                    startCountDown(30000);
                }
            });
        }
    }

    /**
     * Asks with mode 1. showProgress controls a progress dialog that is hidden on both success and
     * error in each branch. The type 4/5 branch shows errors as a toast through ErrorMapper, and
     * the login-manager branch stores the returned userId. The countdown is not started here;
     * callers do that.
     */
    protected void requestCode(boolean showProgress) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        if (loginType2 == 4 || loginType2 == 5) {
            if (showProgress) {
                showProgressDialog();
            }
            String type = loginType2 == 5 ? "unbindAccount" : "bindAccount";
            mCompositeSubscription.add(
                    ManagerRegistry.getInstance().getRedPacketManager().sendCheckCode(1, type)
                            .compose(RxTransformers.completableIoToMain())
                            .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                                @Override
                                public void onComplete() {
                                    if (showProgress) {
                                        hideProgressDialog();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (showProgress) {
                                        hideProgressDialog();
                                    }
                                    ErrorMapper.handleError(e, (code, error) ->showToast(error));
                                }
                            }));
        } else {
            if (showProgress) {
                showProgressDialog();
            }
            verifyCodeService.getCheckCode(phone, 1, new SafeCallback(this) {
                @Override
                public void onDataSuccess(Object userId) {
                    onUserIdReceived((String) userId);
                }

                public void onUserIdReceived(String userId) {
                    if (showProgress) {
                        hideProgressDialog();
                    }

                    CodeBaseActivity.this.userId = userId;
                }

                @Override
                public void onException(int errCode, String errMsg) {
                    // The default error handling runs first, then the dialog is hidden.
                    super.onException(errCode, errMsg);
                    if (showProgress) {
                        hideProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Called after every edit of mCodeView; empty here, and subclasses use it to enable their
     * button and submit at six characters.
     */
    protected void onCodeChanged() {
    }

    /**
     * Inner, non-static class, so it can write to mCodeView. For each PDU in the "pdus" extra it
     * builds an SmsMessage and finds the first run of six digits in the body, so "code 482913,
     * valid 5 min" yields "482913". A longer digit run gives its first six digits. The first match
     * fills mCodeView, moves the cursor to the end and stops; that fires the text watchers and so
     * onCodeChanged.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] pdusObjs = (Object[]) bundle.get("pdus");
                if (pdusObjs != null && pdusObjs.length > 0) {
                    try {
                        for (Object aPdusObj : pdusObjs) {
                            SmsMessage sms = SmsMessage.createFromPdu((byte[]) aPdusObj);
                            if (sms != null) {
                                String msg = sms.getDisplayMessageBody();
                                if (!TextUtils.isEmpty(msg)) {
                                    Pattern pattern = Pattern.compile("(\\d{6})");
                                    Matcher matcher = pattern.matcher(msg);
                                    if (matcher.find()) {
                                        String code = matcher.group(1);
                                        if (code == null || code.length() != 6) {
                                            continue;
                                        }
                                        mCodeView.setText(code);
                                        mCodeView.setSelection(code.length());
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
