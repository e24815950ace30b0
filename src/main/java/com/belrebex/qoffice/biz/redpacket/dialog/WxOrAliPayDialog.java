/*
 * Presents a single payment option chosen by the payWay field, with the amount due and a go-pay
 * button. onCreate binds views and wires listeners, then showInfo sets the row's icon, title and
 * button text for the ali, wx or password-less balance case. Both the row and the button close the
 * dialog before forwarding the click to their stored listener, and the cancel text only closes it.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.widget.ImageItemView;
import com.belrebex.uban.R;

/**
 * 去微信或支付宝支付
 */
public class WxOrAliPayDialog extends Dialog {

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
    @BindView(R.id.go_pay_tv)
    TextView goPayTv;
    @BindView(R.id.bottom_hint_tv)
    TextView bottomHintTv;

    private long amount;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener goPayClickListener;
    /**
     * Read only by showInfo during onCreate, so it decides the layout once per creation.
     */
    private PayWay payWay;

    protected WxOrAliPayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_or_ali_pay);
        ButterKnife.bind(this);
        initListeners();

        showInfo();
    }

    private void showInfo() {
        String moneyIcon = getContext().getString(com.belrebex.base.R.string.icon_font_money);
        hintTv.setText(moneyIcon + RedPacketUtils.formatMoney(amount));

        // The bottom hint is hidden first and shown again only in the password-less balance case.
        bottomHintTv.setVisibility(View.GONE);
        // For a null payWay, PAY_RED or PAY_RED_NOT_ENOUGH no branch runs, so the row and button
        // keep their layout defaults; comparing with == means a null payWay raises no exception.
        if (payWay == PayWay.PAY_ALI) {
            imageItemView.setLeftIcon(R.drawable.redpacket_alipay)
                    .setTitle(getContext().getString(R.string.red_packet_ali_pay));
            goPayTv.setText(R.string.red_packet_go_pay);
        } else if (payWay == PayWay.PAY_WX) {
            imageItemView.setLeftIcon(R.drawable.redpacket_wechat)
                    .setTitle(getContext().getString(R.string.red_packet_wx_pay));
            goPayTv.setText(R.string.red_packet_go_pay);
        } else if (payWay == PayWay.PAY_RED_WITHOUT_PASSWORD) {
            long value = RedPacketUtils.getLegacyValue();
            imageItemView.setLeftIcon(R.drawable.redpacket_gold_big)
                    .setTitle(getContext().getString(R.string.red_packet_red_pay))
                    .setContent("剩余" + moneyIcon + RedPacketUtils.formatMoney(value));
            // In the password-less balance case the button switches to the set-password string and
            // the row shows 剩余 (remaining) with the current balance.
            goPayTv.setText(R.string.red_packet_set_password);
            bottomHintTv.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        cancelTv.setOnClickListener(v -> dismiss());
        imageItemView.setOnClickListener(v -> {
            dismiss();
            if (imageClickListener != null) {
                imageClickListener.onClick(v);
            }
        });
        goPayTv.setOnClickListener(v -> {
            dismiss();
            if (goPayClickListener != null) {
                goPayClickListener.onClick(v);
            }
        });
    }
}
