/*
 * Holds what RequestQueue needs to send one HTTP call and route its outcome: method code, URL,
 * timeout, cache flag, tag and a cancel flag. Subclasses override getHeaders and getBody for what
 * goes out, parseNetworkResponse to turn the raw answer into a Response, and deliverResponse for
 * success, while failures reach the constructor's listener through deliverError.
 */
package com.belrebex.component.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * An HTTP request that RequestQueue runs: the subclass gives the body and headers, parses the
 * raw answer and delivers the result; errors go to the error listener.
 */
public abstract class Request<T> {
	/**
	 * These codes index RequestQueue's METHODS array, so their order must match it.
	 */
	public interface Method {
		int GET = 0;
		int POST = 1;
		int PUT = 2;
		int DELETE = 3;
	}

	private final int method;
	private final String url;
	private final Response.ErrorListener errorListener;
	private boolean shouldCache = true;
	/**
	 * Volatile because cancel can come from one thread while RequestQueue reads the flag on a pool
	 * thread and again on the main thread.
	 */
	private volatile boolean canceled;
	private Object tag;
	/**
	 * Used for both the connect and the read timeout.
	 */
	private int timeoutMs = 30000;

	public Request(int method, String url, Response.ErrorListener listener) {
		this.method = method;
		this.url = url;
		this.errorListener = listener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public void setShouldCache(boolean shouldCache) {
		this.shouldCache = shouldCache;
	}

	public boolean shouldCache() {
		return shouldCache;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	public void setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/**
	 * Null means RequestQueue writes no body and sets no Content-Type.
	 */
	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	/**
	 * Joins URL-encoded key=value pairs with '&' in map order, a null value becoming empty; {a=1,
	 * b=x y} gives a=1&b=x+y.
	 */
	protected byte[] encodeParameters(Map<String, String> params, String encoding) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), encoding)).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encoding));
			}
			return sb.toString().getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: " + encoding, e);
		}
	}

	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		if (errorListener != null)
			errorListener.onErrorResponse(error);
	}
}
