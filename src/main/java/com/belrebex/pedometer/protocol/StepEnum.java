/*
 * Holds two separate sets of integer codes: one for ranking scope and period, one for share
 * targets.
 */
package com.belrebex.pedometer.protocol;

/**
 * The two groups reuse the values 1 to 4, so a code only has meaning together with the field it is
 * sent in.
 */
public class StepEnum {
    // 公司月排行榜
    public static final int ORG_MONTH = 0x01;
    // 公司每日排行榜
    public static final int ORG_DAILY = 0x03;
    // 部门月排行榜
    public static final int DEPT_MONTH = 0x02;
    // 部门每日排行榜
    public static final int DEPT_DAILY = 0x04;

    // 分享至自己的空间
    public static final int SHARE_OWN = 0x01;
    // 分享至QQ
    public static final int SHARE_QQ = 0x02;
    // 分享至微信好友
    public static final int SHARE_WX_FRIEND = 0x03;
    // 分享至微信朋友圈
    public static final int SHARE_WX_CIRCLE = 0x04;
}
