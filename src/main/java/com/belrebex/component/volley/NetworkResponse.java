package com.belrebex.component.volley;

import java.util.Map;

/** The raw answer to a request: status code, body and headers. */
public class NetworkResponse {
	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}
}
