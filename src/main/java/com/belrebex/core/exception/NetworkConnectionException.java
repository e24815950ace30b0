package com.belrebex.core.exception;

/** The request could not be sent because there is no network connection. */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
        super();
    }

    public NetworkConnectionException(String message) {
        super(message);
    }
}
