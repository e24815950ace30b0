/*
 * Static helpers for the app's screens, many of them aliases that forward to one worker method, so
 * a change to a worker such as dp2px or insertImage reaches all its aliases. Most calls use the
 * given Context or, where none is passed, AppContext's. JSON goes through JsonUtils, network state
 * through NetworkUtils and the remembered accounts through PrefsManager. No state is kept between
 * calls beyond the compiled patterns.
 */
package com.belrebex.component.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.core.util.PrefsManager;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Screen units and the small helpers the screens share: keyboard, JSON (through JsonUtils), QR
 * codes, gallery, URL parameters, device and app state, text checks and formats.
 */
public class DensityUtils {
	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	/**
	 * Matches exactly 11 digits starting with 1 and nothing else, so spaces or a country prefix
	 * make it fail; normalizePhone strips those first.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/**
	 * Matches one or more characters in the range U+4E00 to U+9FA5, the same range as
	 * isChineseChar. Because isChinese uses matches(), every character must be in that range.
	 */
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]+");
	/** Names: letters, digits, CJK, underscore, dash and inner spaces, 1 to 20 characters. */
	private static final Pattern NAME = Pattern.compile("^[\\w\\u4e00-\\u9fa5\\- ]{1,20}$");

	// ---- units ----

	private static DisplayMetrics metrics(Context context) {
		// A null context falls back to the application context, and the overloads that take no
		// context rely on this.
		Context c = context != null ? context : AppContext.getContext();
		return c.getResources().getDisplayMetrics();
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds a positive value to the nearest pixel. For example, 10
		// dp at density 2.75 is 27.5, plus 0.5 is 28.
		return (int) (dp * metrics(context).density + 0.5f);
	}

	public static int dp2px(float dp) {
		return dp2px(null, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dip2px(float dp) {
		return dp2px(null, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dpToPx(float dp) {
		return dp2px(null, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dipToPx(float dp) {
		return dp2px(null, dp);
	}

	public static int dp(float dp) {
		return dp2px(null, dp);
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int screenWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int measureTextWidth(TextView view, String text) {
		// Null text counts as empty, and the float width is rounded up to whole pixels.
		return (int) Math.ceil(view.getPaint().measureText(text == null ? "" : text));
	}

	public static int measureText(TextView view, String text) {
		return measureTextWidth(view, text);
	}

	/** The height the view takes when laid out at the given width. */
	public static int measureHeight(TextView view, int width) {
		// The width spec is EXACTLY and the height spec is UNSPECIFIED, so the text wraps at width
		// and the view reports the full height of all its lines.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	// ---- keyboard ----

	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void showSoftInput(Context context, EditText editText) {
		// The view takes focus first so the keyboard attaches to it.
		editText.requestFocus();
		imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showKeyboard(Context context, EditText editText) {
		showSoftInput(context, editText);
	}

	public static void showKeyBoard(Context context, EditText editText) {
		showSoftInput(context, editText);
	}

	public static void hideSoftInput(Context context, View view) {
		imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void hideSoftKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	// ---- JSON ----

	public static String toJson(Object obj) {
		return JsonUtils.toJson(obj);
	}

	public static String serialize(Object obj) {
		return JsonUtils.toJson(obj);
	}

	public static String toJsonNoEscape(Object obj) {
		return JsonUtils.toJsonUnescaped(obj);
	}

	public static String toJsonUnescaped(Object obj) {
		return JsonUtils.toJsonUnescaped(obj);
	}

	public static String toJsonString(Object obj) {
		return JsonUtils.toJson(obj);
	}

	public static String toDisplayJson(Object obj) {
		return JsonUtils.toJsonUnescaped(obj);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return JsonUtils.fromJson(json, type);
	}

	public static <T> T fromJson(String json, TypeToken<T> token) {
		return JsonUtils.fromJson(json, token.getType());
	}

	public static <T> T fromJson(String json, Type type) {
		return JsonUtils.fromJson(json, type);
	}

	public static <T> T parseJson(String json, Class<T> type) {
		return JsonUtils.fromJson(json, type);
	}

	public static Map<String, String> jsonToMap(String json) throws org.json.JSONException {
		// Throws JSONException when json is not a JSON object.
		JSONObject obj = new JSONObject(json);
		Map<String, String> map = new HashMap<>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString turns every value into text, so numbers, booleans and nested objects come
			// back in their string form.
			map.put(key, obj.optString(key));
		}
		return map;
	}

	// ---- lists ----

	public static <T> List<List<T>> partition(List<T> list, int size) {
		List<List<T>> parts = new ArrayList<>();
		// size must be positive. Each part is copied out of subList, so the parts stay valid if
		// the source list changes. For example, 5 items with size 2 give parts of 2, 2 and 1.
		for (int i = 0; i < list.size(); i += size)
			parts.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
		return parts;
	}

	public static <T> List<List<T>> splitList(List<T> list, int size) {
		return partition(list, size);
	}

	public static ArrayList<String> toList(String[] array) {
		// A null array gives an empty, modifiable list rather than null.
		return array == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(array));
	}

	public static String[] toArray(List<String> list) {
		return list.toArray(new String[0]);
	}

	// ---- text ----

	public static boolean isChineseChar(char c) {
		return c >= '\u4e00' && c <= '\u9fa5';
	}

	public static boolean isChinese(String text) {
		return text != null && CHINESE.matcher(text).matches();
	}

	public static boolean isNotLetter(String text) {
		// Returns true for null, for empty text, and for any text with a character outside A-Z and
		// a-z.
		return text == null || !text.matches("[A-Za-z]+");
	}

	/** The digits of a phone number, without a +86 or 86 country prefix. */
	public static String normalizePhone(String phone) {
		if (phone == null)
			return null;
		// Everything but digits is dropped first, so "+86 139 1234 5678" becomes the 13 digits
		// "8613912345678". The check below then strips the 86 to leave 11 digits.
		String digits = phone.replaceAll("[^0-9]", "");
		if (digits.length() == 13 && digits.startsWith("86"))
			digits = digits.substring(2);
		return digits;
	}

	public static String formatMobile(String phone) {
		return normalizePhone(phone);
	}

	public static boolean isMobileNumber(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	public static boolean isValidName(String name) {
		// The name is trimmed before matching, so outer spaces do not count toward the
		// 20-character limit.
		return name != null && NAME.matcher(name.trim()).matches();
	}

	public static boolean isLegalName(String name) {
		return isValidName(name);
	}

	/** The digits of a pasted number, or "" when it has none. */
	public static String filterNumber(String text) {
		// A '+' is kept as well as the digits, so "+86-139" gives "+86139".
		return text == null ? "" : text.replaceAll("[^0-9+]", "");
	}

	public static boolean isAllEmpty(TextView... views) {
		// Each text is trimmed, so a field holding only whitespace counts as empty; with no views
		// passed, the result is true.
		for (TextView v : views)
			if (!TextUtils.isEmpty(v.getText().toString().trim()))
				return false;
		return true;
	}

	public static String formatNumber(int n) {
		// Groups every three digits, so 1234567 formats as "1,234,567", using the grouping sign of
		// the default locale.
		return new DecimalFormat("#,###").format(n);
	}

	public static String formatNumber(double n, int decimals) {
		return formatDecimal(n, decimals);
	}

	public static String formatDistance(double n, int decimals) {
		return formatDecimal(n, decimals);
	}

	public static String formatDecimal(double n, int decimals) {
		// Builds a pattern of "0" plus one '0' per decimal: 2 gives "0.00", so 3.14159 prints as
		// "3.14". A value of 0 or less gives "0", which prints a whole number.
		StringBuilder pattern = new StringBuilder("0");
		if (decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++)
				pattern.append('0');
		}
		return new DecimalFormat(pattern.toString()).format(n);
	}

	/** Steps shown on a bar: 10,000 and more as "1.2w". */
	public static String formatCount(int n) {
		// The count is divided by 10,000 and shown with one decimal, so 12345 becomes 1.2345 and
		// prints as "1.2w".
		return n >= 10000 ? formatDecimal(n / 10000.0, 1) + "w" : String.valueOf(n);
	}

	/** A step goal rounded to the nearest thousand, as the goal bar moves in thousands. */
	public static int snapToStep(int steps) {
		// Rounds half up at 500: 7499 becomes 7000 and 7500 becomes 8000.
		return Math.round(steps / 1000f) * 1000;
	}

	// ---- time ----

	public static boolean isEmptyTime(long time) {
		return time <= 0;
	}

	public static boolean isSet(long time) {
		return time > 0;
	}

	public static boolean isToday(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// Compares calendar year and day of year in the default time zone, so 23:59 yesterday and
		// 00:01 today count as different days.
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	/** Within the last 24 hours. */
	public static boolean isWithinDay(long time) {
		long delta = System.currentTimeMillis() - time;
		// Future times, which give a negative delta, and unset times of 0 or less are excluded, so
		// only the past 24 hours pass.
		return time > 0 && delta >= 0 && delta < DAY_MS;
	}

	public static boolean isRecent(long time) {
		return isWithinDay(time);
	}

	/** A picked date is valid from the start of today on. */
	public static boolean isValidTime(long time) {
		Calendar today = Calendar.getInstance();
		// Clears the clock fields to get midnight at the start of today. Any time from then on is
		// valid, future dates included.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return time >= today.getTimeInMillis();
	}

	// ---- URLs ----

	public static String appendUrlParam(String url, String key, String value) {
		if (url == null)
			return null;
		// Chooses '&' when a query already exists, so "a?x=1" with key k and value v gives
		// "a?x=1&k=v". Only the value is encoded, and a null value becomes an empty one.
		String sep = url.contains("?") ? "&" : "?";
		return url + sep + key + "=" + Uri.encode(value == null ? "" : value);
	}

	public static String appendQueryParam(String url, String key, String value) {
		return appendUrlParam(url, key, value);
	}

	public static String appendParam(String url, String key, String value) {
		return appendUrlParam(url, key, value);
	}

	/** Appends a ready "a=1&b=2" query; key, when not empty, is one more parameter name for it. */
	public static String appendParams(String url, String key, String params) {
		if (TextUtils.isEmpty(params))
			return url;
		// With a key, the whole params string becomes that key's encoded value. Without one,
		// params is appended raw, minus a leading '?' or '&'.
		if (!TextUtils.isEmpty(key))
			return appendUrlParam(url, key, params);
		String sep = url.contains("?") ? "&" : "?";
		return url + sep + (params.startsWith("?") || params.startsWith("&") ? params.substring(1) : params);
	}

	/** "a=1&b=2" into a map, values URL-decoded. */
	public static Map<String, String> parseParams(String params) {
		Map<String, String> map = new HashMap<>();
		if (TextUtils.isEmpty(params))
			return map;
		for (String pair : params.split("&")) {
			int i = pair.indexOf('=');
			// Pairs with no '=' or with an empty name are skipped, and a later pair with the same
			// name replaces the earlier value.
			if (i <= 0)
				continue;
			try {
				map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			} catch (Exception e) {
				// A value that fails to decode is kept as written.
				map.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return map;
	}

	// ---- bitmaps, QR codes, gallery ----

	public static Bitmap createQrCode(String content, int size) {
		if (TextUtils.isEmpty(content) || size <= 0)
			return null;
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// A margin of 1 module keeps a thin quiet zone, and the UTF-8 hint lets non-ASCII
			// content be encoded.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
			int[] pixels = new int[size * size];
			// Pixels are filled row by row at y * size + x, black for set modules and white
			// otherwise.
			for (int y = 0; y < size; y++)
				for (int x = 0; x < size; x++)
					pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
			return bitmap;
		} catch (WriterException e) {
			return null;
		}
	}

	public static Bitmap createQrBitmap(String content, int size) {
		return createQrCode(content, size);
	}

	public static Bitmap createQrCodeBitmap(String content, int size) {
		return createQrCode(content, size);
	}

	public static Bitmap createBitmapFromView(View view, float scale) {
		// Each side is at least 1 because Bitmap.createBitmap rejects a zero size, as happens with
		// a view that has not been laid out yet.
		int w = Math.max(1, (int) (view.getWidth() * scale));
		int h = Math.max(1, (int) (view.getHeight() * scale));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A white background goes under the view, then the canvas is scaled so the view draws in
		// the same proportion as the bitmap.
		canvas.drawColor(Color.WHITE);
		canvas.scale(scale, scale);
		view.draw(canvas);
		return bitmap;
	}

	/** The bitmaps one below the other, as wide as the widest. */
	public static Bitmap mergeBitmaps(Bitmap... bitmaps) {
		int w = 0, h = 0;
		for (Bitmap b : bitmaps) {
			w = Math.max(w, b.getWidth());
			h += b.getHeight();
		}
		// Narrower bitmaps are drawn at the left edge, leaving white to their right; passing no
		// bitmaps gives a 1 by 1 white bitmap.
		Bitmap out = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawColor(Color.WHITE);
		int top = 0;
		for (Bitmap b : bitmaps) {
			canvas.drawBitmap(b, 0, top, null);
			top += b.getHeight();
		}
		return out;
	}

	/** Adds the image file dir/name to the gallery; returns its content URI, or null. */
	public static String insertImage(Context context, String dir, String name) {
		File file = new File(dir, name);
		if (!file.exists())
			return null;
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// The MediaStore row is created first, then the file's bytes are copied into it; the MIME
		// type is always image/jpeg.
		Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if (uri == null)
			return null;
		try (FileInputStream in = new FileInputStream(file);
				java.io.OutputStream out = context.getContentResolver().openOutputStream(uri)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
		} catch (IOException e) {
			// If the copy fails, the new row is deleted so no empty gallery entry stays behind.
			context.getContentResolver().delete(uri, null, null);
			return null;
		}
		return uri.toString();
	}

	public static String insertImageToGallery(Context context, String dir, String name) {
		return insertImage(context, dir, name);
	}

	public static String addToGallery(Context context, String dir, String name) {
		return insertImage(context, dir, name);
	}

	public static String addImageToGallery(Context context, String dir, String name) {
		return insertImage(context, dir, name);
	}

	public static String saveCardToGallery(Context context, String dir, String name) {
		return insertImage(context, dir, name);
	}

	public static void scanMediaFile(Context context, String path) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}

	public static void scanFile(Context context, String dir, String name) {
		scanMediaFile(context, new File(dir, name).getAbsolutePath());
	}

	public static void notifyGallery(Context context, String dir, String name) {
		scanFile(context, dir, name);
	}

	public static String getFilePathFromUri(Context context, Uri uri) {
		String[] column = { MediaStore.Images.Media.DATA };
		try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
			if (cursor != null && cursor.moveToFirst())
				return cursor.getString(0);
		} catch (Exception e) {
			// fall through to the URI's own path
		}
		// When the DATA column gives nothing or the query fails, the URI's own path is returned.
		return uri.getPath();
	}

	// ---- device and app ----

	public static String getString(int resId, Object... args) {
		return AppContext.getContext().getString(resId, args);
	}

	public static boolean isMainThread() {
		// Compares the calling thread's Looper with the main one; a thread with no Looper gives
		// false.
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(AppContext.getContext());
	}

	public static boolean isConnected() {
		return isNetworkAvailable();
	}

	public static boolean isWifi() {
		return NetworkUtils.getNetworkType(AppContext.getContext()) == 1;
	}

	public static boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasPermission(String permission) {
		return hasPermission(AppContext.getContext(), permission);
	}

	public static boolean isAppInstalled(String packageName) {
		return PackageUtils.isPackageInstalled(packageName);
	}

	public static boolean canResolveIntent(Context context, Intent intent) {
		// resolveActivity returns null when no installed activity handles the intent.
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, and the match is on the full class
		// name.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE))
			if (info.service.getClassName().equals(className))
				return true;
		return false;
	}

	public static boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null)
			return false;
		// The first process named after the package decides the result; if there is no such
		// process, the result is false.
		for (ActivityManager.RunningAppProcessInfo p : processes)
			if (p.processName.equals(context.getPackageName()))
				return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		return false;
	}

	public static boolean isForeground(Context context) {
		return isAppForeground(context);
	}

	public static boolean hasStepSensorApi() {
		SensorManager sm = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
		return sm != null && sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
	}

	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getImei(Context context) {
		// Without READ_PHONE_STATE, or when the platform refuses with SecurityException, the id is
		// "" rather than null.
		if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE))
			return "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm == null ? null : tm.getDeviceId();
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}

	@SuppressLint("HardwareIds")
	public static String getDeviceId(Context context) {
		String imei = getImei(context);
		if (!TextUtils.isEmpty(imei))
			return imei;
		// When there is no IMEI, the ANDROID_ID setting is used instead, and "" if that is null
		// too.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** Some SMS apps on these makers separate several numbers with ';' rather than ','. */
	public static boolean useSemicolonSeparator(String model, String brand) {
		String b = brand == null ? "" : brand.toLowerCase(Locale.US);
		// Only the lowercased brand is checked, against the one maker name in the string.
		return b.contains("samsung");
	}

	/** The remembered login accounts (mobile to password) that CoreHelper.rememberAccountInfo keeps. */
	public static HashMap<String, String> getAccountMap() {
		HashMap<String, String> accounts = new HashMap<>();
		String json = PrefsManager.getGlobalInstance().getString("rememberedAccountInfo");
		if (TextUtils.isEmpty(json))
			return accounts;
		try {
			// If the stored JSON does not parse, jsonToMap throws before putAll runs, so the map
			// comes back empty.
			accounts.putAll(jsonToMap(json));
		} catch (org.json.JSONException e) {
			// none kept
		}
		return accounts;
	}

	public static HashMap<String, String> getSavedAccounts() {
		return getAccountMap();
	}
}
