// Stand-in for the K-9 mail library's Flag: the flags a message can carry (IMAP's and K-9's own X_*).
package com.fsck.k9.mail;

public enum Flag {
    DELETED,
    SEEN,
    ANSWERED,
    FLAGGED,
    DRAFT,
    RECENT,
    FORWARDED,
    X_DESTROYED,
    X_SEND_FAILED,
    X_SEND_FAILED_FOR_NET_ERROR,
    X_SEND_FAILED_FOR_AUTH_ERROR,
    X_SEND_IN_PROGRESS,
    X_DOWNLOADED_FULL,
    X_DOWNLOADED_PARTIAL,
    X_REMOTE_COPY_STARTED
}
