package com.belrebex.qoffice.biz.im.session;

/**
 * A member mentioned with "@" in the message being typed: user id, the "@name " text inserted
 * and where that text starts and ends in the input. It travels in intents (the urgent-message
 * composer returns its mentions), so it is Serializable.
 */
public class AtMember implements java.io.Serializable {
    public String uid;
    public String name;
    public int start;
    public int end;
}
