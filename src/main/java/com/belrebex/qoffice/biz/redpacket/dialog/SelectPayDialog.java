/*
 * Lets the user pick how to pay from a balance row, a wx row and an ali row, each shown or hidden
 * in onCreate. Each row closes the dialog and reports a numeric choice to OnPayWayListener, while
 * the back key and the back icon close it and call OnCancelListener. The setters only store
 * fields, and onCreate reads redPayAmount only once, so they must be called before the dialog is
 * first shown.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

public class SelectPayDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.back_fi)
    com.belrebex.core.widget.fonticon.FontIcon backFi;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.red_pay_view)
    ImageItemView redPayView;
    @BindView(R.id.wx_pay_view)
    ImageItemView wxPayView;
    @BindView(R.id.ali_pay_view)
    ImageItemView aliPayView;

    private OnCancelListener cancelListener;
    private OnPayWayListener payWayListener;
    /**
     * Pay-type flags value from getPayType2, read once in onCreate and tested through
     * RedPacketUtils to decide which external rows appear.
     */
    private int supportedPayWays;
    private long redPayAmount;

    protected SelectPayDialog() {
        super(null);
    }

    public SelectPayDialog(Context context) {
        super(context);
    }

    public void setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setPayWayListener(OnPayWayListener listener) {
        payWayListener = listener;
    }

    public void setRedPayAmount(long amount) {
        redPayAmount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pay_way);
        ButterKnife.bind(this);
        supportedPayWays = ManagerRegistry.getInstance().getAdvertManager().getPayType2();
        initListeners();
        long value = RedPacketUtils.getLegacyValue();
        // The balance row shows only when the amount fits in the balance. With a balance of 800,
        // an amount of 500 or 800 shows it and 900 hides it; an amount never set stays 0 and shows
        // it for any non-negative balance.
        if (redPayAmount <= value) {
            redPayView.setVisibility(View.VISIBLE);
            redPayView.setContent("剩余" + getContext().getString(com.belrebex.base.R.string.icon_font_money) + RedPacketUtils.formatMoney(value) + "元");
        } else {
            redPayView.setVisibility(View.GONE);
        }

        // The wx row follows isRandomFlag and the ali row follows isPersonalFlag, both evaluated
        // on the same flags value.
        if (RedPacketUtils.isRandomFlag(supportedPayWays)) {
            wxPayView.setVisibility(View.VISIBLE);
        } else {
            wxPayView.setVisibility(View.GONE);
        }
        if (RedPacketUtils.isPersonalFlag(supportedPayWays)) {
            aliPayView.setVisibility(View.VISIBLE);
        } else {
            aliPayView.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        // Returning true consumes every key event, so the default back handling never runs; the
        // back key is acted on only at ACTION_UP, so one press dismisses and cancels once.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
            return true;
        });
        backFi.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        // The codes reported are 0 for the balance row, 2 for the wx row and 1 for the ali row,
        // matching the selection values in WxAndAliPayDialog.
        redPayView.setOnClickListener(v -> {
            dismiss();
            if (payWayListener != null) {
                payWayListener.onPayWaySelected(0);
            }
        });
        wxPayView.setOnClickListener(v -> {
            dismiss();
            if (payWayListener != null) {
                payWayListener.onPayWaySelected(2);
            }
        });
        aliPayView.setOnClickListener(v -> {
            dismiss();
            if (payWayListener != null) {
                payWayListener.onPayWaySelected(1);
            }
        });
    }

    public interface OnPayWayListener {
        void onPayWaySelected(int payWay);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
