/*
 * Run with execute(url). doInBackground opens an HTTP connection with 15-second connect and read
 * timeouts and decodes the stream. onPostExecute runs on the main thread and passes the bitmap to
 * onImageLoaded, which does nothing unless a subclass overrides it. A failure is logged and gives
 * null, as does a missing URL.
 */
package com.belrebex.core.async.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.belrebex.core.util.AppLogger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one image URL into a bitmap off the main thread; onImageLoaded gets it (or null). */
public class ImageTask extends AsyncTask<String, Void, Bitmap> {

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is used; any others are ignored.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            AppLogger.error("ImageTask", "loading " + urls[0] + " failed", e);
            return null;
        } finally {
            // Runs whether decoding returned or threw, so the connection is released either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onImageLoaded(result);
    }

    protected void onImageLoaded(Bitmap bitmap) {
    }
}
