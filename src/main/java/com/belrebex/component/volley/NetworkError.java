package com.belrebex.component.volley;

/** A request failed because no connection could be made. */
public class NetworkError extends VolleyError {
	public NetworkError() {
	}

	public NetworkError(String message) {
		super(message);
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}

	public NetworkError(NetworkResponse response) {
		super(response);
	}
}
