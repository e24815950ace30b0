/*
 * Builds the app's folder and file paths and does plain file reads, writes, copies, moves, deletes
 * and size sums. Every folder getter goes through dir, which creates the folder if it is missing
 * and returns its absolute path, so callers can write into it at once. The create and get file
 * methods only build File objects and never create the files themselves. deleteFile and
 * deleteFiles call each other to empty folders depth first, and moveFile builds on deleteFile,
 * copyFile and itself for folders. The stream methods report an IOException as false or null
 * rather than throwing it.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's folders (under its external files folder when there is one, else its private files
 * folder) and plain file operations. Folder getters create the folder.
 */
public class FileUtils {

	/**
	 * A null name stands for base itself; the result of mkdirs is not checked, so the path comes
	 * back either way.
	 */
	private static String dir(File base, String name) {
		File d = name == null ? base : new File(base, name);
		if (!d.exists())
			d.mkdirs();
		return d.getAbsolutePath();
	}

	private static File dataRoot(Context context) {
		// getExternalFilesDir returns null when shared storage is not available, which is when the
		// internal files folder is used instead.
		File ext = context.getExternalFilesDir(null);
		return ext != null ? ext : context.getFilesDir();
	}

	public static String getStorageRoot() {
		// Unlike the other getters this does not go through dir, so no folder is created.
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getAppDataRoot(Context context) {
		return dir(dataRoot(context), null);
	}

	public static String getDataPath(Context context) {
		return getAppDataRoot(context);
	}

	public static String getRootDir(Context context) {
		return getAppDataRoot(context);
	}

	public static String getFileDir(Context context) {
		return dir(dataRoot(context), "file");
	}

	public static String getPrivateDir(Context context) {
		// Always internal storage, even when an external files folder exists.
		return dir(context.getFilesDir(), null);
	}

	public static String getCacheDir(Context context) {
		// Same fallback as dataRoot, but for the cache folders.
		File ext = context.getExternalCacheDir();
		return dir(ext != null ? ext : context.getCacheDir(), null);
	}

	public static String getCacheDirPath(Context context) {
		return getCacheDir(context);
	}

	public static String getCachePath(Context context) {
		return getCacheDir(context);
	}

	public static String getInnerCachePath(Context context) {
		return dir(context.getCacheDir(), null);
	}

	public static File getSdCacheDir(Context context) {
		return new File(getCacheDir(context));
	}

	public static String getWebViewCachePath(Context context) {
		// Kept under the internal cache even when an external cache exists, unlike the video and
		// image cache folders.
		return dir(context.getCacheDir(), "webviewCache");
	}

	public static String getVideoCachePath(Context context) {
		return dir(new File(getCacheDir(context)), "video");
	}

	public static String getImageCacheDir(Context context) {
		return dir(new File(getCacheDir(context)), "image");
	}

	public static String getImageDir(Context context) {
		return dir(dataRoot(context), "image");
	}

	public static String getVideoDir(Context context) {
		return dir(dataRoot(context), "video");
	}

	public static String getAudioDir(Context context) {
		return dir(dataRoot(context), "audio");
	}

	public static File getVoiceDir(Context context) {
		return new File(dir(dataRoot(context), "voice"));
	}

	public static File getShareDir(Context context) {
		return new File(dir(dataRoot(context), "share"));
	}

	public static File getShareDirectory(Context context) {
		return getShareDir(context);
	}

	public static String getIndexDir(Context context, String name) {
		// The index folders always sit under internal files; a null name gives the index folder
		// itself.
		return dir(new File(context.getFilesDir(), "index"), name);
	}

	public static String getTempIndexDir(Context context, String name) {
		return dir(new File(context.getFilesDir(), "index_temp"), name);
	}

	private static File newImageFile(Context context, String prefix) {
		// Locale.US keeps the digits ASCII; the stamp goes down to milliseconds, so two calls with
		// the same prefix in one millisecond give the same name, e.g. IMG_ plus the stamp plus
		// .jpg in the image folder.
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
		return new File(getImageDir(context), prefix + stamp + ".jpg");
	}

	public static File createImageFile(Context context) {
		return newImageFile(context, "IMG_");
	}

	public static File createCameraFile(Context context) {
		return newImageFile(context, "CAM_");
	}

	public static File createCropImageFile(Context context) {
		return newImageFile(context, "CROP_");
	}

	public static File getCropFile(Context context) {
		// A fixed name, so each crop overwrites the previous one.
		return new File(getImageCacheDir(context), "crop.jpg");
	}

	public static File getCropImageFile(Context context) {
		return getCropFile(context);
	}

	public static File getAdImageFile(Context context) {
		return new File(getImageDir(context), "advert.jpg");
	}

	public static File createTempFile(Context context) {
		// Only a name: the file is not created and has no extension.
		return new File(getCacheDir(context), "tmp_" + System.nanoTime());
	}

	public static File createTempImageFile(Context context) {
		return new File(getImageCacheDir(context), "tmp_" + System.nanoTime() + ".jpg");
	}

	public static String getFileName(String path) {
		if (path == null)
			return null;
		int i = path.lastIndexOf('/');
		// Only '/' counts as a separator; a path with no slash is returned whole.
		return i < 0 ? path : path.substring(i + 1);
	}

	public static String getFileType(String path) {
		String name = getFileName(path);
		int i = name == null ? -1 : name.lastIndexOf('.');
		// The name is taken first, so a dot in a folder name is ignored: "a.b/c.JPG" gives "jpg",
		// "a/c" gives "" and null gives "".
		return i < 0 ? "" : name.substring(i + 1).toLowerCase(Locale.US);
	}

	public static String getMimeType(String path) {
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(path));
		return mime != null ? mime : "*/*";
	}

	/** The size of a file, or of all files under a folder. */
	public static long getFileSize(File file) {
		// A missing file counts as 0; folders add up their children recursively, and a folder that
		// can't be listed adds nothing.
		if (file == null || !file.exists())
			return 0;
		if (file.isFile())
			return file.length();
		long size = 0;
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				size += getFileSize(child);
		return size;
	}

	/**
	 * Sizes below 1024, negatives included, are shown in bytes; above, "#.##" keeps at most two
	 * decimals and drops trailing zeros, so 1536 gives "1.5KB" and 1024 gives "1KB".
	 */
	public static String formatFileSize(long size) {
		if (size < 1024)
			return size + "B";
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024 * 1024)
			return df.format(size / 1024.0) + "KB";
		if (size < 1024L * 1024 * 1024)
			return df.format(size / (1024.0 * 1024)) + "MB";
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	public static String formatSize(long size) {
		return formatFileSize(size);
	}

	public static boolean deleteFile(String path) {
		if (path == null)
			return false;
		File file = new File(path);
		// File.delete fails on a folder that still has content, so it is emptied first.
		if (file.isDirectory()) {
			deleteFiles(path);
		}
		return file.delete();
	}

	/** Deletes what is in a folder, keeping the folder. */
	public static void deleteFiles(String dirPath) {
		File[] children = dirPath == null ? null : new File(dirPath).listFiles();
		if (children != null)
			for (File child : children)
				deleteFile(child.getAbsolutePath());
	}

	public static boolean copyFile(File src, File dest) {
		// The folder of dest must already exist, since only writeBytes creates it.
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
			copy(in, out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
	}

	/** Moves a file or folder, replacing what is at dest; copies when a rename is not possible. */
	public static boolean moveFile(String src, String dest) {
		File from = new File(src);
		File to = new File(dest);
		// Clearing dest first lets the rename succeed where a file or folder is already there.
		deleteFile(dest);
		if (to.getParentFile() != null)
			to.getParentFile().mkdirs();
		// A rename fails across volumes, in which case the content is copied instead.
		if (from.renameTo(to))
			return true;
		// Each child is moved in turn; the first failure returns false, leaving the remaining
		// children at src.
		if (from.isDirectory()) {
			to.mkdirs();
			File[] children = from.listFiles();
			if (children != null)
				for (File child : children)
					if (!moveFile(child.getAbsolutePath(), new File(to, child.getName()).getAbsolutePath()))
						return false;
			// Succeeds only once every child has left the folder.
			return from.delete();
		}
		// The source is deleted only after a full copy.
		return copyFile(from, to) && from.delete();
	}

	public static byte[] readBytes(String path) {
		try (InputStream in = new FileInputStream(path)) {
			// The whole file is held in memory.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	public static byte[] readFile(String path) {
		return readBytes(path);
	}

	public static boolean writeBytes(byte[] data, File file) {
		// Missing parent folders are created before the file is opened.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean writeBytes(byte[] data, String dir, String name) {
		return writeBytes(data, new File(dir, name));
	}

	public static byte[] bitmapToBytes(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}
}
