// Stand-in for the K-9 mail library's MessagingException (the library is not served by a registry).
package com.fsck.k9.mail;

public class MessagingException extends Exception {
    public MessagingException(String message) {
        super(message);
    }

    public MessagingException(String message, Throwable cause) {
        super(message, cause);
    }

}
