package com.belrebex.component.volley;

/** A request failed because the answer could not be read. */
public class ParseError extends VolleyError {
	public ParseError() {
	}

	public ParseError(String message) {
		super(message);
	}

	public ParseError(Throwable cause) {
		super(cause);
	}

	public ParseError(NetworkResponse response) {
		super(response);
	}
}
