/*
 * Checked exception that can carry an integer return code along with a message or cause, read back
 * through getCode.
 */
package com.belrebex.core.exception;

public class AceException extends Exception {

    /**
     * Stays 0 when a constructor without a code argument is used.
     */
    private int retCode;

    public AceException(int code) {
        super();
        this.retCode = code;
    }

    public AceException(String message) {
        super(message);
    }

    public AceException(int code, String message) {
        super(message);
        this.retCode = code;
    }

    public AceException(String message, Throwable cause) {
        super(message, cause);
    }

    public AceException(Throwable cause) {
        super(cause);
    }

    public int getCode() {
        return retCode;
    }

}
