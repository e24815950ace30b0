package com.belrebex.component.volley;

/** A request failed because the server did not answer in time. */
public class TimeoutError extends VolleyError {
	public TimeoutError() {
	}

	public TimeoutError(String message) {
		super(message);
	}

	public TimeoutError(Throwable cause) {
		super(cause);
	}

	public TimeoutError(NetworkResponse response) {
		super(response);
	}
}
