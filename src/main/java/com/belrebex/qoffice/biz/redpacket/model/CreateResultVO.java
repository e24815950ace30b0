package com.belrebex.qoffice.biz.redpacket.model;

/**
 * Answer to creating a red packet: the server-assigned id, the pay order string the server
 * returns as the secret key (handed to the payment SDK) and the pay type that was asked for.
 */
public class CreateResultVO {
    public long id;
    public String payUrl;
    public int paytype;

    public CreateResultVO(long id, String payUrl, int paytype) {
        this.id = id;
        this.payUrl = payUrl;
        this.paytype = paytype;
    }
}
