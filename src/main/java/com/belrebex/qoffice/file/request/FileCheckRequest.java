/*
 * Raw byte request that tests whether a file exists: the body of a 200 reply is kept, and the
 * listener gets true when that body is non-empty and false when it is empty. Any other status
 * becomes a VolleyError with the server_error string and the status as its code, which goes to the
 * error listener.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.AppContext;
import com.belrebex.component.volley.NetworkResponse;
import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.uban.R;

public class FileCheckRequest extends Request<byte[]>{
    private Response.Listener<Boolean> callback;

    @Override
    protected void deliverResponse(byte[] response) {
        notifyCallback((byte[]) response);
    }

    public FileCheckRequest(String filePath, Response.Listener<Boolean> callback, Response.ErrorListener listener) {
        super(0, filePath, listener);
        // Caching is off so every check reaches the server instead of reusing an earlier answer.
        this.setShouldCache(false);
        this.callback = callback;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Only exactly 200 counts as success; e.g. a 204 or 304 reply is reported as an error with
        // that code.
        if (response.statusCode == 200) {
            // Passes null as the cache entry, consistent with caching being disabled.
            return Response.success(response.data, null);
        } else {
            VolleyError volleyError = new VolleyError(AppContext.getContext().getResources().getString(R.string.server_error));
            volleyError.code = response.statusCode;
            return Response.error(volleyError);
        }
    }

    /**
     * Example: a 200 reply with 0 bytes gives false, and one with 12 bytes gives true.
     */
    protected void notifyCallback(byte[] response) {
        if (response.length == 0) {
            callback.onResponse(false);
        } else {
            callback.onResponse(true);
        }
    }
}
