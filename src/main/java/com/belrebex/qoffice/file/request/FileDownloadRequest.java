/*
 * Fetches a URL as raw bytes and passes the body of a 200 reply unchanged to its listener; any
 * other status becomes a VolleyError carrying the status code and the server_error string.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.AppContext;
import com.belrebex.component.volley.NetworkResponse;
import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.uban.R;

public class FileDownloadRequest  extends Request<byte[]>{
    private Response.Listener<byte[]> callback;

    @Override
    protected void deliverResponse(byte[] response) {
        notifyCallback((byte[]) response);
    }

    public FileDownloadRequest(String url, Response.Listener<byte[]> callback, Response.ErrorListener listener) {
        super(0, url, listener);
        // Caching is off, so a repeated download fetches fresh bytes.
        this.setShouldCache(false);
        this.callback = callback;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        if (response.statusCode == 200) {
            return Response.success(response.data, null);
        } else {
            VolleyError volleyError = new VolleyError(AppContext.getContext().getResources().getString(R.string.server_error));
            volleyError.code = response.statusCode;
            return Response.error(volleyError);
        }
    }

    /**
     * Bytes reach the listener untouched; FileServiceImpl.downloadFile checks them for emptiness
     * and writes the file.
     */
    protected void notifyCallback(final byte[] bytes) {
        callback.onResponse(bytes);
    }
}
