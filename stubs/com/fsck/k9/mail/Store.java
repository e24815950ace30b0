// Stand-in for the K-9 mail library's Store: a mail store that can be checked.
package com.fsck.k9.mail;

public abstract class Store {
    /** Connects and logs in once, to check the account's settings. */
    public abstract void checkSettings() throws MessagingException;
}
