/*
 * Offers an external payment choice when the balance cannot cover the amount. The balance row is
 * greyed with an insufficient-balance note, and the wx and ali rows act as a two-way toggle whose
 * visibility depends on pay-type flags. The caller sets the amount and listener through chainable
 * setters before showing; onCreate binds views, preselects wx, wires listeners and fills in the
 * text. The go-pay button closes the dialog and reports the current selection.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

/**
 * 余额不够，去微信或支付宝支付
 */
public class WxAndAliPayDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.wx_pay_view)
    ImageItemView wxPayView;
    @BindView(R.id.ali_pay_view)
    ImageItemView aliPayView;
    @BindView(R.id.red_pay_view)
    ImageItemView redPayView;
    @BindView(R.id.go_pay_tv)
    TextView goPayTv;

    private long amount;
    /**
     * Selection code reported to the listener: 2 for the wx row and 1 for the ali row.
     */
    private int selectedPayWay;
    private OnPayWayListener payWayListener;
    private int supportedPayWays;

    protected WxAndAliPayDialog() {
        super(null);
    }

    public WxAndAliPayDialog(Context context) {
        super(context);
    }

    public WxAndAliPayDialog setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public WxAndAliPayDialog setOnPayWayListener(OnPayWayListener payWayListener) {
        this.payWayListener = payWayListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_and_ali_pay);
        ButterKnife.bind(this);
        // Flags are read from getPayType2 before showInfo, which uses them to show or hide the two
        // external rows.
        supportedPayWays = ManagerRegistry.getInstance().getAdvertManager().getPayType2();
        wxPayView.setType(1);
        aliPayView.setType(1);
        wxPayView.setChecked(true);
        // wx starts checked with code 2, so pressing go pay without touching a row reports 2.
        selectedPayWay = 2;
        initListeners();

        showInfo();
    }

    private void showInfo() {
        String moneyIcon = getContext().getString(com.belrebex.base.R.string.icon_font_money);
        hintTv.setText(moneyIcon + RedPacketUtils.formatMoney(amount));
        long value = RedPacketUtils.getLegacyValue();
        // Both the title and the content use c_gray4; the content reads 余额不足，剩余 (insufficient
        // balance, remaining), then the icon, the balance and 元.
        redPayView.setTitleColor(getContext().getResources().getColor(R.color.c_gray4))
                .setContentColor(getContext().getResources().getColor(R.color.c_gray4))
                .setContent("余额不足，剩余" + moneyIcon + RedPacketUtils.formatMoney(value) + "元");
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
        cancelTv.setOnClickListener(v -> dismiss());
        wxPayView.setOnClickListener(v -> {
            // Each row click sets the code, checks that row and unchecks the other, so exactly one
            // of the two stays checked. For example, tapping ali and then go pay reports 1.
            selectedPayWay = 2;
            wxPayView.setChecked(true);
            aliPayView.setChecked(false);
        });
        aliPayView.setOnClickListener(v -> {
            selectedPayWay = 1;
            wxPayView.setChecked(false);
            aliPayView.setChecked(true);
        });
        goPayTv.setOnClickListener(v -> {
            dismiss();
            if (payWayListener != null) {
                payWayListener.onPayWaySelected(selectedPayWay);
            }
        });
    }

    public interface OnPayWayListener {
        void onPayWaySelected(int payWay);
    }
}
