package com.belrebex.component.volley;

/** A failed HTTP request; code is the error code the server's JSON answer gave, 0 if none. */
public class VolleyError extends Exception {
	public int code;
	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(String message) {
		super(message);
		networkResponse = null;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}
}
