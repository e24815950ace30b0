/*
 * Checked exception with no fields of its own; ErrorMessages maps it to the ISALREADY_ADMIN_ERROR
 * string, and every constructor only forwards to Exception.
 */
package com.belrebex.core.exception;

public class AdminExistException extends Exception {

    public AdminExistException() {
        super();
    }

    public AdminExistException(String message) {
        super(message);
    }

    public AdminExistException(String message, Throwable cause) {
        super(message, cause);
    }

    public AdminExistException(Throwable cause) {
        super(cause);
    }

}
