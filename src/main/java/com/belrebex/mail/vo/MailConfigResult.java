package com.belrebex.mail.vo;

/**
 * The server settings found for an address, and whether its incoming server is IMAP.
 */
public class MailConfigResult {
    private final MailConfig mailConfig;
    private final boolean imap;

    public MailConfigResult(MailConfig mailConfig, boolean imap) {
        this.mailConfig = mailConfig;
        this.imap = imap;
    }

    public MailConfig getMailConfig() {
        return mailConfig;
    }

    public boolean isImap() {
        return imap;
    }
}
