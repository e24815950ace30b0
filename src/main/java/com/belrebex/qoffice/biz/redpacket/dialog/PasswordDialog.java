/*
 * Asks for a password in a grid input and reports either the finished entry or a cancellation
 * through optional listeners. Title and hint are kept in fields, so setters called before show are
 * applied by onCreate, while setters called after creation write straight to the views.
 * Completion, the cancel text and the back key each dismiss the dialog before calling the matching
 * listener.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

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

public class PasswordDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.password_view)
    GridPasswordView passwordView;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    private String title;
    private String hint;
    private PasswordListener passwordListener;
    private CancelListener cancelListener;

    protected PasswordDialog() {
        super(null);
    }

    public PasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because getWindow can return null. The flags resize the window around the
        // keyboard and ask for the keyboard to show when the dialog opens.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setContentView(R.layout.dialog_password);
        ButterKnife.bind(this);
        // bindListeners needs the bound views, so it follows ButterKnife.bind. refreshTexts then
        // applies the stored title and hint, and if either was never set the view is left empty.
        bindListeners();
        refreshTexts();
    }

    private void refreshTexts() {
        titleTv.setText(title);
        hintTv.setText(hint);
    }

    private void bindListeners() {
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // 这里写按下返回键的事件(keyCode==KeyEvent.KEYCODE_BACK表示返回键)
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
            // Returns true for the back key only, so the normal back cancel never runs while other
            // keys reach the grid. Back acts only on key release.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        // The grid passes the entered string to onInputFinish; changes in between go to
        // onTextChanged, which ignores them.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String s) {
                dismiss();
                if (passwordListener != null) {
                    passwordListener.onPasswordComplete(s);
                }
            }

            @Override
            public void onTextChanged(String s) {

            }
        });
        // Same order as the back key: dismiss first, then the optional cancel listener.
        cancelTv.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    /**
     * titleTv is null until onCreate binds the views, so before then only the field is stored and
     * refreshTexts applies it later.
     */
    public void setTitleText(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setHintText(String hint) {
        this.hint = hint;
        if (hintTv != null) {
            hintTv.setText(hint);
        }
    }

    /**
     * Listeners may be set or replaced at any time because they are read only when an event fires;
     * with a null listener the event only dismisses.
     */
    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface PasswordListener {
        void onPasswordComplete(String password);
    }

    public interface CancelListener {
        void onCancel();
    }
}
