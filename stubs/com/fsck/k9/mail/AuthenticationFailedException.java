// Stand-in for the K-9 mail library's AuthenticationFailedException: the server refused the login.
package com.fsck.k9.mail;

public class AuthenticationFailedException extends MessagingException {
    public AuthenticationFailedException(String message) {
        super(message);
    }

    public AuthenticationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
