package com.belrebex.mail.vo;

import com.belrebex.mail.Account;

import java.io.Serializable;

/**
 * A mail of the list the detail screen was opened from, so that it can step to the previous or
 * next one.
 */
public class SwitchBean implements Serializable {
    public final Account mAccount;
    public final String uid;
    public final String folderName;

    public SwitchBean(Account account, String uid, String folderName) {
        this.mAccount = account;
        this.uid = uid;
        this.folderName = folderName;
    }
}
