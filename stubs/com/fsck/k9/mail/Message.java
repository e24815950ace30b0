// Stand-in for the K-9 mail library's Message: a mail with its headers, flags and uid.
package com.fsck.k9.mail;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public abstract class Message implements Part {
    public enum RecipientType { TO, CC, BCC }

    protected String mUid;
    private final Set<Flag> flags = EnumSet.noneOf(Flag.class);

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public abstract String getSubject();

    public abstract Address[] getFrom();

    public abstract Address[] getRecipients(RecipientType type) throws MessagingException;

    public abstract String getMessageId() throws MessagingException;

    public abstract java.util.Date getSentDate();

    public Set<Flag> getFlags() {
        return Collections.unmodifiableSet(flags);
    }

    public void setFlag(Flag flag, boolean set) throws MessagingException {
        if (set) {
            flags.add(flag);
        } else {
            flags.remove(flag);
        }
    }

    public boolean isSet(Flag flag) {
        return flags.contains(flag);
    }
}
