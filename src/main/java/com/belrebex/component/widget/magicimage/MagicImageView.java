/*
 * Loads a bitmap on a shared pool of three threads and sets it on the main thread. loadImage
 * decodes a file path or downloads an http or https URL, sampling down by powers of two;
 * loadVideoThumbnail grabs a local video frame and scales it to the requested width. The last path
 * asked for is kept in source, so a result arriving after a newer request is dropped, as is a
 * failed decode, and the callback runs only once a bitmap is set.
 */
package com.belrebex.component.widget.magicimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ImageView that loads a picture from a file path or an http(s) URL off the main thread,
 * scaled down to about size pixels, showing the placeholder meanwhile. The callback runs once the
 * picture is shown.
 */
public class MagicImageView extends ImageView {
	public interface LoadCallback {
		void onLoaded();
	}

	/**
	 * Shared by all instances, so at most three loads run at once across every view.
	 */
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private String source;

	public MagicImageView(Context context) {
		super(context);
	}

	public MagicImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadImage(final String path, final int size, Drawable placeholder, final LoadCallback callback) {
		// Set first so an older load still in flight finds a different source and discards its
		// result.
		source = path;
		if (placeholder != null)
			setImageDrawable(placeholder);
		// A null path shows only the placeholder, and since source is now null any pending load is
		// dropped too.
		if (path == null)
			return;
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, size);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (!path.equals(source) || bitmap == null)
							return;
						setImageBitmap(bitmap);
						if (callback != null)
							callback.onLoaded();
					}
				});
			}
		});
	}

	/** The first frame of a local video file, scaled to about size pixels. */
	public void loadVideoThumbnail(final String path, final int size, Drawable placeholder, final LoadCallback callback) {
		source = path;
		if (placeholder != null)
			setImageDrawable(placeholder);
		if (path == null)
			return;
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
				// Width becomes size and height keeps the frame's ratio, so a 640x360 frame with
				// size 320 gives 320x180; max(1, ..) guards a zero width, and size 0 or less keeps
				// the frame as is.
				final Bitmap bitmap = frame == null || size <= 0 ? frame
						: ThumbnailUtils.extractThumbnail(frame, size, size * frame.getHeight() / Math.max(1, frame.getWidth()));
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (!path.equals(source) || bitmap == null)
							return;
						setImageBitmap(bitmap);
						if (callback != null)
							callback.onLoaded();
					}
				});
			}
		});
	}

	/**
	 * Decodes twice, first only the bounds and then the pixels at the sample found; a download or
	 * decode failure returns null.
	 */
	static Bitmap decode(String path, int size) {
		try {
			byte[] data = path.startsWith("http://") || path.startsWith("https://") ? download(path) : null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			if (data != null)
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			else
				BitmapFactory.decodeFile(path, opts);
			int sample = 1;
			// Doubles the sample while halving the longer side still leaves at least size pixels:
			// 4000 wide with size 500 passes at 2, 4 and 8, fails at 16 (250), so sample 8 gives
			// 500.
			while (size > 0 && Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= size)
				sample *= 2;
			// Fresh options so inJustDecodeBounds is off for the real decode.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, opts) : BitmapFactory.decodeFile(path, opts);
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/**
	 * Buffers the whole body in memory, and the connection is dropped even if reading fails.
	 */
	private static byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
