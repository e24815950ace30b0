/*
 * Shows a payment sheet with the amount due and the remaining balance, then collects a password
 * through a GridPasswordView. The caller supplies the amount and an OnPasswordListener through the
 * constructor. onCreate inflates the layout, binds views, wires listeners and fills in the text.
 * When the password grid reports finished input, the dialog closes and hands the password to the
 * listener; the cancel text only closes it.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

public class RedPayDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.image_item_view)
    ImageItemView imageItemView;
    @BindView(R.id.password_view)
    GridPasswordView passwordView;

    private long amount;
    private View.OnClickListener imageClickListener;
    private OnPasswordListener passwordListener;

    protected RedPayDialog() {
        super(null);
    }

    public RedPayDialog(Context context, long amount, OnPasswordListener passwordListener) {
        super(context);
        this.amount = amount;
        this.passwordListener = passwordListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window may be null, so the soft-input mode is set only when one exists; it asks for
        // the keyboard on show and resizes the layout around it.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.dialog_red_pay);
        // Binding must follow setContentView and precede initListeners, which dereferences the
        // bound fields; in the other order the listener setup would hit null views.
        ButterKnife.bind(this);
        initListeners();

        String moneyIcon = getContext().getString(com.belrebex.base.R.string.icon_font_money);
        hintTv.setText(moneyIcon + RedPacketUtils.formatMoney(amount));
        long value = RedPacketUtils.getLegacyValue();
        // The balance line reads 剩余 (remaining), then the money icon and the formatted balance,
        // fetched afresh each time the dialog is created.
        imageItemView.setContent("剩余" + moneyIcon + RedPacketUtils.formatMoney(value));
    }

    private void initListeners() {
        cancelTv.setOnClickListener(v -> dismiss());
        imageItemView.setOnClickListener(v -> {
            dismiss();
            if (imageClickListener != null) {
                imageClickListener.onClick(v);
            }
        });
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Dismissing first means the dialog is gone before the listener reacts, and with a
                // null listener the dialog just closes; per-keystroke changes below are ignored.
                dismiss();
                if (passwordListener != null) {
                    passwordListener.onPasswordEntered(psw);
                }
            }

            @Override
            public void onTextChanged(String psw) {
            }
        });
    }

    public interface OnPasswordListener {
        void onPasswordEntered(String password);
    }
}
