/*
 * Six-digit wage password screen whose behaviour is chosen by the integer "type" extra. A
 * TextWatcher mirrors the typed length onto six dot views. When exactly six characters are
 * present, it acts on the mode. First-entry modes start another instance of this activity in a
 * confirm mode, passing the entry as "pwd" (1 goes to 2; 7 or 9 go to 8). Confirm modes compare
 * the two entries and call setPassword. Check modes call verifyPassword, then return RESULT_OK,
 * open WageDetailActivity, or start mode 7. Every chained instance uses request 1001, so a success
 * finishes each screen in turn back up the chain through onActivityResult.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.wage.wagedetail.WageDetailActivity;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class InputPasswardActivity extends AppBaseActivity {
    /**
     * Mode values also travel as raw ints: ForgetPasswordActivity passes 9 and the watcher passes
     * 2, 7 and 8. Renumbering a constant therefore means changing those literals too.
     */
    final static int type_cancle = 1;
    final static int type_input = 3;
    final static int type_input_old = 4;
    final static int type_input_new = 2;
    final static int type_forget_input = 7;
    final static int type_forget_input_new = 8;
    final static int type_forget_input_new_again = 9;
    final static int type_input_for_detail = 6;

    @BindView(R.id.input_number)
    EditText inputPassword;
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.forget_password)
    TextView forgetPwd;

    /**
     * Entry i of txtIds becomes dotViews[i]; onCreate fills dotViews in this order, and the
     * watcher lights them from index 0 upward.
     */
    int[] txtIds = new int[]{R.id.txtOne, R.id.txtTwo, R.id.txtThree, R.id.txtFour, R.id.txt5, R.id.txt6};
    TextView[] dotViews = new TextView[6];
    /**
     * Read once in onCreate and -1 when the extra is absent, which makes updateTitles finish the
     * screen.
     */
    public int type;
    /**
     * The first entry handed over by the previous screen in confirm modes 2 and 8; other launches
     * pass "" or nothing.
     */
    public String pwd;

    private String wageTitle;
    private long wageId;
    private long orgId;
    /**
     * onCreate overwrites this initializer with the extra, which defaults to false, so only
     * startForDetail launches get true. onActivityResult uses it to choose between opening the
     * detail and returning RESULT_OK.
     */
    private boolean needToDerail = true;

    /**
     * Launches mode 6 with the ids needed to open the detail after verification; it is not started
     * for a result.
     */
    public static void startForDetail(Context context, Long orgId, Long salaryId) {
        Intent s = new Intent(context, InputPasswardActivity.class);
        s.putExtra("type", InputPasswardActivity.type_input_for_detail);
        s.putExtra("wageId", salaryId);
        s.putExtra("orgId", orgId);
        s.putExtra("needToDerail", true);
        context.startActivity(s);
    }

    /**
     * Chained launches carry only type and pwd, so a chained instance reads wageId and orgId as 0
     * and needToDerail as false. Such an instance always returns RESULT_OK on success and never
     * opens the detail itself.
     */
    public static void startForResult(Activity activity, int type, String pwd, int requestCode) {
        Intent intent = new Intent(activity, InputPasswardActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pwd", pwd);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_input_password);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", -1);
        pwd = getIntent().getStringExtra("pwd");
        wageId = getIntent().getLongExtra("wageId", 0);
        orgId = getIntent().getLongExtra("orgId", 0);

        wageTitle = getString(R.string.title_wage);
        needToDerail = getIntent().getBooleanExtra("needToDerail", false);
        for (int i = 0; i < 6; i++) {
            dotViews[i] = findViewById(txtIds[i]);
        }
        updateTitles();
        inputPassword.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Detaching the watcher while clearing keeps setText("") from re-entering it. The same
     * three-step reset also appears in the watcher, onActivityResult and checkPassword.
     */
    private void clearInput() {
        inputPassword.removeTextChangedListener(textWatcher);
        inputPassword.setText("");
        inputPassword.addTextChangedListener(textWatcher);
        for (int i = 0; i < 6; i++) {
            dotViews[i].setText("");
        }
        ToastUtils.showToastResource(this, R.string.wage_password_error);
    }

    private void updateTitles() {
        // Modes 7 and 9 share the new-password tip but differ in title. Any type not listed here,
        // including -1, finishes the activity.
        if (type == type_forget_input) {
            title.setText(R.string.wage_previous);
            tip.setText(R.string.wage_input_new_pwd);
        } else if (type == type_forget_input_new_again) {
            title.setText(R.string.wage_cancle);
            tip.setText(R.string.wage_input_new_pwd);
        } else if (type == type_forget_input_new) {
            title.setText(R.string.wage_previous);
            tip.setText(R.string.wage_again_input_new_pwd);
        } else if (type == type_input) {
            title.setText(R.string.wage_input);
            tip.setText(R.string.wage_input_password);
            forgetPwd.setVisibility(View.VISIBLE);
        } else if (type == type_cancle) {
            title.setText(R.string.wage_cancle);
            tip.setText(R.string.wage_set_password);
        } else if (type == type_input_new) {
            title.setText(R.string.wage_previous);
            tip.setText(R.string.wage_input_repeat);
        } else if (type == type_input_old) {
            title.setText(R.string.wage_cancle);
            tip.setText(R.string.wage_input_old_pwd);
        } else if (type == type_input_for_detail) {
            title.setText(R.string.wage_input);
            tip.setText(R.string.wage_input_password);
            forgetPwd.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Taps on the title are consumed without any action; tapping the container brings the keyboard
     * up.
     */
    @OnClick({R.id.back, R.id.forget_password, R.id.ll_container, R.id.title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forget_password:
                openForgetPassword();
                break;
            case R.id.title:
                break;
            case R.id.ll_container:
                showKeyboard();
                break;
        }
    }

    private void showKeyboard() {
        inputPassword.setFocusable(true);
        inputPassword.setFocusableInTouchMode(true);
        inputPassword.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles rather than forces, so tapping the container while the keyboard
        // is showing can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void openForgetPassword() {
        // Started without requesting a result, so this screen is not told when the reset
        // completes.
        ForgetPasswordActivity.start(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: with "1234" typed, all six dots are cleared, then dots 0 to 3 are filled,
            // leaving 4 and 5 empty.
            String text = editable.toString();
            for (int i = 0; i < 6; i++) {
                dotViews[i].setText("");
            }

            for (int i = 0; i < editable.length(); i++) {
                // Stops at six so that longer text cannot index past the end of dotViews.
                if (i == 6) {
                    break;
                }
                dotViews[i].setText(R.string.wage_password_dot);
            }
            // Only exactly six characters trigger an action; a seventh character adds no dot and
            // triggers nothing.
            if (!TextUtils.isEmpty(text) && text.length() == 6) {
                if (type == type_cancle) {
                    // Mode 1 hands the first entry to a mode 2 screen for confirmation.
                    InputPasswardActivity.startForResult(InputPasswardActivity.this, 2, text, 1001);
                } else if (type == type_forget_input || type == type_forget_input_new_again) {
                    // Both reset entry modes, 7 and 9, move on to the mode 8 confirmation.
                    InputPasswardActivity.startForResult(InputPasswardActivity.this, 8, text, 1001);
                } else if (type == type_forget_input_new) {
                    // On a mismatch, the input and dots are reset and a mismatch toast is shown,
                    // keeping the user on this confirm screen to retry.
                    if (pwd.equals(text)) {
                        //忘记密码，新密码输入两次正确
                        setPayPassword(text);
                    } else {
                        inputPassword.removeTextChangedListener(textWatcher);
                        inputPassword.setText("");
                        inputPassword.addTextChangedListener(textWatcher);
                        for (int i = 0; i < 6; i++) {
                            dotViews[i].setText("");
                        }
                        ToastUtils.showToastResource(InputPasswardActivity.this, R.string.wage_second_password_error);
                    }
                } else if (type == type_input_new) {
                    if (pwd.equals(text)) {
                        setPayPassword(text);
                    } else {
                        inputPassword.removeTextChangedListener(textWatcher);
                        inputPassword.setText("");
                        inputPassword.addTextChangedListener(textWatcher);
                        for (int i = 0; i < 6; i++) {
                            dotViews[i].setText("");
                        }
                        ToastUtils.showToastResource(InputPasswardActivity.this, R.string.wage_second_password_error);
                    }
                } else if (type == type_input_old) {
                    // Mode 4 checks the current password. On success, mode 7 starts with an empty
                    // pwd, so the new password is then entered twice through modes 7 and 8.
                    checkPassword(text, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean s) throws Exception {
                            hideProgressDialog();
                            if (s) {
                                InputPasswardActivity.startForResult(InputPasswardActivity.this, 7, "", 1001);
                            } else {
                                clearInput();
                            }
                        }
                    });
                } else if (type == type_input) {
                    checkPassword(text, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean s) throws Exception {
                            hideProgressDialog();
                            if (s) {
                                // Mode 3 only reports success to whichever activity started it for
                                // a result.
                                InputPasswardActivity.this.setResult(RESULT_OK);
                                finish();
                            } else {
                                clearInput();
                            }
                        }
                    });
                } else if (type == type_input_for_detail) {
                    checkPassword(text, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean s) throws Exception {
                            hideProgressDialog();
                            if (s) {
                                // Finishing right after opening the detail means pressing back
                                // from the detail skips this screen.
                                WageDetailActivity.start(InputPasswardActivity.this, orgId, wageId, wageTitle);
                                finish();
                            } else {
                                clearInput();
                            }
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code of every chained launch. Example: mode 1 opens mode 2. When
        // mode 2 sets the password, it finishes with RESULT_OK. Mode 1 then either returns
        // RESULT_OK or, if its needToDerail is true, opens the detail, and finishes. Any other
        // result clears this screen's input for a new attempt.
        if (requestCode == 1001) {
            if (Activity.RESULT_OK == resultCode) {
                if (needToDerail) {
                    WageDetailActivity.start(InputPasswardActivity.this, orgId, wageId, wageTitle);
                } else {
                    setResult(RESULT_OK);
                }

                finish();
            } else {
                inputPassword.removeTextChangedListener(textWatcher);
                inputPassword.setText("");
                inputPassword.addTextChangedListener(textWatcher);
                for (int i = 0; i < 6; i++) {
                    dotViews[i].setText("");
                }
            }
        }
    }

    /**
     * The parameter shadows the pwd field. On success, this shows a toast and finishes with
     * RESULT_OK, which the previous chained screen receives under request 1001. On failure, only
     * the mapped message is toasted, and the entry stays in place.
     */
    private void setPayPassword(String pwd) {
        ManagerRegistry.getInstance().getWageManager().setPassword(pwd)
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        toast(R.string.set_wage_pwd_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, new ErrorMapper.ErrorCallback<Integer, String>() {
                            @Override
                            public void accept(Integer code, String msg) {
                                toast(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the progress dialog before subscribing and leaves hiding it on success to the
     * consumer; each caller in the watcher does that first. A false result also goes to the
     * consumer, which calls clearInput. On error, the dialog is hidden, the input and dots are
     * reset, and the mapped message is toasted.
     */
    public void checkPassword(String password, Consumer<Boolean> consumer) {
        showProgressDialog();
        ManagerRegistry.getInstance().getWageManager().verifyPassword(password)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorMapper.handleError(throwable, new ErrorMapper.ErrorCallback<Integer, String>() {
                            @Override
                            public void accept(Integer code, String msg) {
                                hideLoading();
                                hideProgressDialog();
                                inputPassword.removeTextChangedListener(textWatcher);
                                inputPassword.setText("");
                                inputPassword.addTextChangedListener(textWatcher);
                                for (int i = 0; i < 6; i++) {
                                    dotViews[i].setText("");
                                }
                                toast(msg);
                            }
                        });
                    }
                });
    }
}
