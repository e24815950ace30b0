package com.belrebex.mail.vo;

import java.io.Serializable;

/**
 * The servers of a mail domain: incoming (IMAP or POP3) and outgoing (SMTP) host, port and SSL,
 * and whether the login name is the whole address.
 */
public class MailConfig implements Serializable {
    public String incoming;
    public String outgoing;
    public boolean inIsSsl;
    public boolean outIsSsl;
    public int inPort;
    public int outPort;
    public boolean nameIsMail;

    public String getIncoming() {
        return incoming == null ? "" : incoming;
    }

    public void setNameIsMail(boolean nameIsMail) {
        this.nameIsMail = nameIsMail;
    }
}
