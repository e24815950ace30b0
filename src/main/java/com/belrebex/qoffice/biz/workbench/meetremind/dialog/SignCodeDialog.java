/*
 * Shows a modal four-box entry for a sign-in code, one character per box, moving focus forward as
 * each box fills and back on delete. A box that reaches one character calls refreshHint.
 * refreshHint restores the default hint and, once all four boxes hold a character, joins the first
 * character of each box into a code for CodeListener.onComplete. The caller responds through
 * showHint, for example to shake a message, and through clearCode. The generated binding wires the
 * "sign later" view to cancel, which reaches CancelListener. Views are bound in onCreate, so the
 * public methods need the dialog to have been created first.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.uban.R;

public class SignCodeDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.sign_code_hint_tv)
    TextView signCodeHintTv;
    @BindView(R.id.code_1_et)
    NestedEditText code1Et;
    @BindView(R.id.code_2_et)
    NestedEditText code2Et;
    @BindView(R.id.code_3_et)
    NestedEditText code3Et;
    @BindView(R.id.code_4_et)
    NestedEditText code4Et;
    @BindView(com.belrebex.base.R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.sign_later_tv)
    TextView signLaterTv;
    @BindView(com.belrebex.base.R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Either listener may be null; each use checks for null first.
     */
    private CodeListener codeListener;
    private CancelListener cancelListener;

    public SignCodeDialog(Context context, CodeListener codeListener, CancelListener cancelListener) {
        super(context, R.style.share_dialog);
        this.codeListener = codeListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow can return null, so the keyboard mode is only set when a window exists; the
        // mode shows the keyboard on open and resizes the layout around it.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.dialog_sign_code);
        // Binding must follow setContentView because the generated binding looks the views up in
        // the dialog's content, and initListeners needs those fields set.
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {

        // Swallow the back key so the dialog can only be left via "sign later"
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // A single character moves focus to box two and refreshes the hint. More than one
        // character, as when typing into a full box, is cut back to the character at index
        // length-2, so "47" keeps "4". That setText fires this watcher again with length 1, which
        // then advances focus.
        code1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    code2Et.requestFocus();
                    refreshHint();
                } else if (s.length() > 1) {
                    code1Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                }
            }
        });

        // Same rule as box one, advancing to box three.
        code2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    code3Et.requestFocus();
                    refreshHint();
                } else if (s.length() > 1) {
                    code2Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                }
            }
        });

        // Same rule as box one, advancing to box four.
        code3Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    code4Et.requestFocus();
                    refreshHint();
                } else if (s.length() > 1) {
                    code3Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                }
            }
        });

        // The last box has no next box, so a single character only refreshes the hint, which is
        // where completion is detected.
        code4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    refreshHint();
                } else if (s.length() > 1) {
                    code4Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                }
            }
        });


        // Delete in box one just clears it. In later boxes, delete in an already empty box clears
        // the previous box and moves focus there, so repeated deletes walk back to the start.
        code1Et.setKeyCodeDelListenner(() -> {
            code1Et.setText("");
        });
        code2Et.setKeyCodeDelListenner(() -> {
            if (TextUtils.isEmpty(code2Et.getText().toString())) {
                code1Et.setText("");
                code1Et.requestFocus();
            } else {
                code2Et.setText("");
            }
        });
        code3Et.setKeyCodeDelListenner(() -> {
            if (TextUtils.isEmpty(code3Et.getText().toString())) {
                code2Et.setText("");
                code2Et.requestFocus();
            } else {
                code3Et.setText("");
            }
        });
        code4Et.setKeyCodeDelListenner(() -> {
            if (TextUtils.isEmpty(code4Et.getText().toString())) {
                code3Et.setText("");
                code3Et.requestFocus();
            } else {
                code4Et.setText("");
            }
        });

    }

    public void refreshHint() {
        // Any non-empty box puts back the default hint text and gray color, replacing whatever
        // showHint last set.
        if (code1Et.getText().length() >= 1 || code2Et.getText().length() >= 1 || code3Et.getText().length() >= 1 || code4Et.getText().length()>=1){
            signCodeHintTv.setText(R.string.meet_sign_code_hint);
            signCodeHintTv.setTextColor(getContext().getResources().getColor(R.color.c_gray4));
        }
        // Completion needs all four boxes non-empty and a listener. substring(0, 1) takes each
        // box's first character, so boxes 4, 7, 1, 9 give "4719". Retyping a box after all four
        // are filled fires onComplete again.
        if (code1Et.getText().length() >= 1 && code2Et.getText().length() >= 1 && code3Et.getText().length() >= 1 && code4Et.getText().length() >= 1 && codeListener != null) {
            String code = code1Et.getText().toString().substring(0, 1) + code2Et.getText().toString().substring(0, 1) + code3Et.getText().toString().substring(0, 1) + code4Et.getText().toString().substring(0, 1);
            codeListener.onComplete(code);
        }
    }


    /**
     * Overrides Dialog.cancel without calling super: it dismisses directly, then notifies
     * cancelListener rather than any Dialog OnCancelListener.
     */
    @Override
    @OnClick(R.id.sign_later_tv)
    public void cancel() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * color is a resolved color value, not a resource id, because it goes straight to
     * setTextColor; the shake only plays when isShake is true.
     */
    public void showHint(String text, int color, boolean isShake){
        signCodeHintTv.setText(text);
        signCodeHintTv.setTextColor(color);
        if (isShake){
            Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            signCodeHintTv.startAnimation(shakeAnim);
        }
    }

    /**
     * Clearing fires each watcher with length 0, which neither moves focus nor refreshes the hint.
     * Focus is therefore returned to box one explicitly, and the hint text stays as last set.
     */
    public void clearCode(){
        code1Et.setText("");
        code2Et.setText("");
        code3Et.setText("");
        code4Et.setText("");
        code1Et.requestFocus();
    }

    /**
     * Receives the four-character code each time refreshHint finds all boxes filled.
     */
    public interface CodeListener {
        void onComplete(String code);
    }

    /**
     * Called after cancel has dismissed the dialog.
     */
    public interface CancelListener {
        void onCancel();
    }
}
