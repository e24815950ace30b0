package com.belrebex.component.volley;

/** A request failed because the server refused the credentials (HTTP 401 or 403). */
public class AuthFailureError extends VolleyError {
	public AuthFailureError() {
	}

	public AuthFailureError(String message) {
		super(message);
	}

	public AuthFailureError(Throwable cause) {
		super(cause);
	}

	public AuthFailureError(NetworkResponse response) {
		super(response);
	}
}
