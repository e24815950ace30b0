/*
 * Declares three friend states, UnInvited, Sended and Added, in that order.
 */
package com.belrebex.qoffice.biz.friends.data;

public enum  FriendStatus {
    /**
     * 未邀请
     */
    UnInvited,

    /**
     * 已邀请
     */
    Sended,

    /**
     * 已添加
     */
    Added;
}
