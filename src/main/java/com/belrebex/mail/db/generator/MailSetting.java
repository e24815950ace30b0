package com.belrebex.mail.db.generator;

/**
 * Entity mapped to table "MAIL_SETTING": one setting of a mail account, keyed by name.
 */
public class MailSetting {

    private String key;
    private String value;

    public MailSetting() {
    }

    public MailSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
