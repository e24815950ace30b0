/*
 * Asks for a payment password with the soft keyboard shown, displaying the title, amount and hint
 * strings passed to the constructor. onCreate binds the views before bindListeners and updateTexts
 * run, because both use the bound fields. Finishing input in the GridPasswordView dismisses the
 * dialog and hands the entered string to the password listener. The cancel button or a released
 * back key dismisses it and calls the cancel listener; either listener may be null.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.uban.R;

public class MoneyPasswordDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    /**
     * Taken from the base module's R, unlike the other ids, which use this module's R.
     */
    @BindView(com.belrebex.base.R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.password_view)
    GridPasswordView passwordView;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    private String title;
    private String money;
    private String hint;
    private PasswordListener passwordListener;
    private CancelListener cancelListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // STATE_VISIBLE requests the keyboard when the dialog appears, so the password grid
            // can take input at once.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager
                    .LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setContentView(R.layout.dialog_money_password);
        ButterKnife.bind(this);
        bindListeners();
        updateTexts();
    }


    private void updateTexts() {
        titleTv.setText(title);
        moneyTv.setText(money);
        hintTv.setText(hint);
    }


    private void bindListeners() {
        // Returning true for every key consumes all key events, so the dialog's default back
        // handling never runs. Only the back key's release dismisses the dialog and reports
        // cancel; the press itself is ignored.
        setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
            return true;
        });
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {

            }

            @Override
            public void onInputFinish(String s) {
                // Dismissed before the listener is called, the same order both cancel paths use.
                dismiss();
                if (passwordListener != null) {
                    passwordListener.onPasswordEntered(s);
                }
            }
        });
        cancelTv.setOnClickListener(view -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    public MoneyPasswordDialog(Context context, String title, String money, String hint,
                               PasswordListener passwordListener, CancelListener cancelListener) {
        // Uses the default dialog theme, unlike the other dialogs here, which pass share_dialog.
        super(context);
        this.title = title;
        this.money = money;
        this.hint = hint;
        this.passwordListener = passwordListener;
        this.cancelListener = cancelListener;
    }

    public interface PasswordListener {
        void onPasswordEntered(String password);
    }

    public interface CancelListener {
        void onCancel();
    }
}
