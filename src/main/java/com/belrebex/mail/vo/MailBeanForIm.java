package com.belrebex.mail.vo;

/**
 * The new-mail notice the server pushes over IM (JSON): sender name, subject and the receiving
 * address.
 */
public class MailBeanForIm {
    public String name;
    public String subject;
    public String toAddress;
}
