package com.belrebex.qoffice.biz.im.session;

/**
 * A member mentioned with "@" in the message being typed: user id, the "@name " text inserted
 * and where that text starts and ends in the input.
 */
public class AtMember {
    public String uid;
    public String name;
    public int start;
    public int end;
}
