/*
 * Holds one row of the reserved phone meeting list: an optional OrderPhoneVo and an int type that
 * marks which kind of row it is.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.model;

/**
 * 预约电话会议列表条目
 */
public class OrderListItemVo {

    private OrderPhoneVo orderPhoneVo;
    // 列表条目类型
    private int type;

    public OrderListItemVo(OrderPhoneVo orderPhoneVo, int type) {
        this.orderPhoneVo = orderPhoneVo;
        this.type = type;
    }

    /**
     * Builds a row without a meeting and leaves orderPhoneVo null, so readers must check
     * getOrderPhoneVo before using it.
     */
    public OrderListItemVo(int type) {
        this.type = type;
    }

    public OrderPhoneVo getOrderPhoneVo() {
        return orderPhoneVo;
    }
    public void setOrderPhoneVo(OrderPhoneVo orderPhoneVo) {
        this.orderPhoneVo = orderPhoneVo;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
}
