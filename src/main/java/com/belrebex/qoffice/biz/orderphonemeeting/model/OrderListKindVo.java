/*
 * Groups reserved phone meetings by status into three public lists: not started, cancelled and
 * finished.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.model;

import java.util.List;

/**
 * 按状态分类的预约电话会议列表
 */
public class OrderListKindVo {

    // 未开始
    public List<OrderPhoneVo> unbegin;
    // 已取消
    public List<OrderPhoneVo> cancel;
    // 已结束
    public List<OrderPhoneVo> over;

    /**
     * Leaves all three lists null, and callers then fill the public fields directly.
     */
    public OrderListKindVo() {
    }

    public OrderListKindVo(List<OrderPhoneVo> unbegin, List<OrderPhoneVo> cancel, List<OrderPhoneVo> over) {
        this.unbegin = unbegin;
        this.cancel = cancel;
        this.over = over;
    }

}
