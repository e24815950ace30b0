package com.belrebex.qoffice.biz.redpacket.dialog;

/**
 * WxOrAliPayDialog reads three of these values to pick its content.
 */
public enum PayWay {
    // 没有设置支付密码的红包余额支付
    PAY_RED_WITHOUT_PASSWORD,
    // 红包余额不足以支付
    PAY_RED_NOT_ENOUGH,
    // 红包余额支付
    PAY_RED,
    // 微信支付
    PAY_WX,
    // 支付宝支付
    PAY_ALI
}
