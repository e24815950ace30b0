package com.belrebex.component.volley;

/** A request failed because the server answered with an error status. */
public class ServerError extends VolleyError {
	public ServerError() {
	}

	public ServerError(String message) {
		super(message);
	}

	public ServerError(Throwable cause) {
		super(cause);
	}

	public ServerError(NetworkResponse response) {
		super(response);
	}
}
