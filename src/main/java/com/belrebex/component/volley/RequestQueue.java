/*
 * Sends each added request on one of four pool threads and hands the outcome back on the main
 * looper. perform skips canceled requests, gets the raw NetworkResponse from execute, passes it to
 * the request's parser and turns a thrown VolleyError or a null parse result into an error
 * Response. That result is posted to the main thread, where cancellation is checked again before
 * deliverResponse or deliverError runs.
 */
package com.belrebex.component.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a small pool over HttpURLConnection and delivers results and errors on the
 * main thread. A 401 or 403 is an AuthFailureError, another status of 400 and up goes through
 * the request's parser like any answer (the JSON requests read the server's error from it).
 */
public class RequestQueue {
	private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };

	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final Handler main = new Handler(Looper.getMainLooper());

	/**
	 * Returns at once with the same request so the caller can keep it to cancel later.
	 */
	public <T> Request<T> add(final Request<T> request) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				perform(request);
			}
		});
		return request;
	}

	private <T> void perform(final Request<T> request) {
		if (request.isCanceled())
			return;
		Response<T> response;
		try {
			response = request.parseNetworkResponse(execute(request));
			// A parser that returns null counts as a ParseError.
			if (response == null)
				response = Response.error(new ParseError());
		} catch (VolleyError e) {
			response = Response.error(e);
		}
		final Response<T> result = response;
		main.post(new Runnable() {
			@Override
			public void run() {
				// Checked again because cancel can land after the network call but before this
				// runs.
				if (request.isCanceled())
					return;
				if (result.isSuccess())
					request.deliverResponse(result.result);
				else
					request.deliverError(result.error);
			}
		});
	}

	private static NetworkResponse execute(Request<?> request) throws VolleyError {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			conn.setConnectTimeout(request.getTimeoutMs());
			conn.setReadTimeout(request.getTimeoutMs());
			conn.setRequestMethod(METHODS[request.getMethod()]);
			for (Map.Entry<String, String> h : request.getHeaders().entrySet())
				conn.setRequestProperty(h.getKey(), h.getValue());
			byte[] body = request.getBody();
			// Content-Type is set after the headers from getHeaders, so it replaces any value
			// given there.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", request.getBodyContentType());
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body);
				}
			}
			int status = conn.getResponseCode();
			Map<String, String> headers = new HashMap<>();
			// Keeps the first value of each named header; the status line, which comes under a
			// null key, is dropped.
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet())
				if (h.getKey() != null && !h.getValue().isEmpty())
					headers.put(h.getKey(), h.getValue().get(0));
			// Error statuses are read from the error stream, which can be null and then gives an
			// empty body.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			NetworkResponse response = new NetworkResponse(status, in == null ? new byte[0] : readAll(in), headers);
			// The response rides inside AuthFailureError, so perform sends it to deliverError
			// without parsing.
			if (status == 401 || status == 403)
				throw new AuthFailureError(response);
			return response;
		} catch (SocketTimeoutException e) {
			throw new TimeoutError(e);
		} catch (IOException e) {
			throw new NetworkError(e);
		} finally {
			// The connection is dropped on every path, the AuthFailureError throw included.
			if (conn != null)
				conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
