/*
 * Asks for a password before a withdrawal, showing a caller-supplied title and formatted amount
 * above a GridPasswordView. The caller sets the title, amount and OnPasswordListener before the
 * dialog is first shown, because onCreate reads them once through showInfo. Completed input closes
 * the dialog and passes the password on; the cancel text only closes it.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.uban.R;

public class WithdrawPasswordDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.password_view)
    GridPasswordView passwordView;
    @BindView(com.belrebex.base.R.id.content_layout)
    LinearLayout contentLayout;

    private OnPasswordListener passwordListener;
    private String title;
    private long amount;

    protected WithdrawPasswordDialog() {
        super(null);
    }

    public WithdrawPasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a window exists, the keyboard is requested on show and the window resizes to make
        // room for it.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.dialog_withdraw_password);
        ButterKnife.bind(this);
        initListeners();

        showInfo();
    }

    public void setPasswordListener(OnPasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * This overload takes a String, so a call with a String argument stores the text here instead
     * of reaching Dialog.setTitle; the text reaches titleTv only through showInfo during onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    private void showInfo() {
        // A title never set is null, and setText(null) leaves the TextView empty.
        titleTv.setText(title);
        moneyTv.setText(RedPacketUtils.formatMoney(amount));
    }

    private void initListeners() {
        // Per-keystroke changes are ignored; only finished input closes the dialog and, if a
        // listener is set, delivers the password.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                dismiss();
                if (passwordListener != null) {
                    passwordListener.onPasswordEntered(psw);
                }
            }

            @Override
            public void onTextChanged(String psw) {

            }
        });
        cancelTv.setOnClickListener(v -> dismiss());
    }

    public interface OnPasswordListener {
        void onPasswordEntered(String password);
    }
}
