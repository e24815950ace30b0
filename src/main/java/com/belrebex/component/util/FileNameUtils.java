package com.belrebex.component.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names and digests: MD5 (lowercase hex) of texts, bytes and files, which also serves as the
 * password digest the login and team calls send, and file names taken from URLs and paths.
 */
public class FileNameUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static MessageDigest md5Digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		return sb.toString();
	}

	public static String getMd5(byte[] bytes) {
		return bytes == null ? null : hex(md5Digest().digest(bytes));
	}

	public static String getMd5(String text) {
		return text == null ? null : getMd5(text.getBytes(UTF8));
	}

	public static String md5(String text) {
		return getMd5(text);
	}

	public static String digest(String text) {
		return getMd5(text);
	}

	public static String encode(String text) {
		return getMd5(text);
	}

	public static String encrypt(String password) {
		return getMd5(password);
	}

	public static String encodePassword(String password) {
		return getMd5(password);
	}

	/** The MD5 of a file's content, or "" when it can't be read. */
	public static String getFileMd5(String path) {
		try (InputStream in = new FileInputStream(path)) {
			MessageDigest md = md5Digest();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				md.update(buf, 0, n);
			return hex(md.digest());
		} catch (IOException | RuntimeException e) {
			return "";
		}
	}

	public static String getFileMd5(byte[] content) {
		return content == null ? "" : getMd5(content);
	}

	public static String getFileDigest(String path) {
		return getFileMd5(path);
	}

	/** The last path segment of a URL or path, without its query. */
	public static String getFileName(String url) {
		if (url == null)
			return null;
		String s = url;
		int q = s.indexOf('?');
		if (q >= 0)
			s = s.substring(0, q);
		return s.substring(s.lastIndexOf('/') + 1);
	}

	/** A file name that stands for the text: its MD5. */
	public static String toFileName(String text) {
		return getMd5(text);
	}

	public static String toCacheKey(String url) {
		return getMd5(url);
	}

	public static String getHashedName(String name) {
		return getMd5(name);
	}

	public static String getUniqueName(String url) {
		return getMd5(url);
	}

	/** The name with the characters that a file system refuses replaced by '_'. */
	public static String toSafeName(String name) {
		return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_");
	}
}
