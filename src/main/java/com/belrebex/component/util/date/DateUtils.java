package com.belrebex.component.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the screens in the device's time zone: formats (yyyy-MM-dd, yyyy-MM-dd HH:mm and
 * parts of them), parsing of what the pickers give, day boundaries and day comparisons.
 * Months passed as int are zero-based, as in Calendar.
 */
public class DateUtils {
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
	public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	private static final String[] PARSE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm", "yyyy/MM/dd" };

	private static String fmt(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}

	// ---- formats ----

	public static String formatTime(long time) {
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	public static String formatDateTime(long time) {
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	public static String format(long time) {
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	public static String formatCreateTime(long time) {
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	public static String formatDisplayTime(long time) {
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	public static String formatDeadlineDate(long time) {
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	public static String DateFormats(long time) {
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	public static String formatDate(long time) {
		return fmt("yyyy-MM-dd", time);
	}

	/** The month of a pay period, as its title shows it. */
	public static String formatDate(long time, android.content.Context context) {
		return fmt("yyyy-MM", time);
	}

	public static String formatDay(long time) {
		return fmt("yyyy-MM-dd", time);
	}

	public static String formatFullDate(long time) {
		return fmt("yyyy-MM-dd", time);
	}

	public static String formatYearMonthDay(long time) {
		return fmt("yyyy-MM-dd", time);
	}

	public static String formatDateWithYear(long time) {
		return fmt("yyyy-MM-dd", time);
	}

	public static String formatTimestamp(long time) {
		return fmt("yyyy-MM-dd", time);
	}

	public static String formatDayTime(long time) {
		return fmt("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String formatFullTime(long time) {
		return fmt("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String formatHourMinute(long time) {
		return fmt("HH:mm", time);
	}

	public static String formatTimeOfDay(long time) {
		return fmt("HH:mm", time);
	}

	public static String formatMonth(long time) {
		return fmt("yyyy-MM", time);
	}

	public static String formatTitle(long time) {
		return fmt("yyyy-MM", time);
	}

	public static String formatMonthDay(long time) {
		return fmt("MM-dd", time);
	}

	public static String getMonthDayLabel(long time) {
		return fmt("MM-dd", time);
	}

	public static String formatShortDate(long time) {
		return fmt("MM-dd", time);
	}

	public static String formatDeadline(long time) {
		return fmt("MM-dd HH:mm", time);
	}

	public static String formatRecordTime(long time) {
		return fmt("MM-dd HH:mm", time);
	}

	/** A span of milliseconds as HH:mm:ss; hours don't wrap at a day (e.g. a trail's recorded time). */
	public static String formatDuration(long millis) {
		long seconds = Math.max(0, millis) / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static String formatConsumeTime(long millis) {
		return formatDuration(millis);
	}

	/** An IM time: HH:mm today, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
	public static String formatImTime(long time) {
		long now = System.currentTimeMillis();
		if (isSameDay(time, now))
			return fmt("HH:mm", time);
		if (isSameYear(time, now))
			return fmt("MM-dd HH:mm", time);
		return fmt("yyyy-MM-dd HH:mm", time);
	}

	/** The weekday's name in the device language. */
	public static String getWeekName(long time) {
		return fmt("EEEE", time);
	}

	// ---- parsing ----

	/** Millis of a "yyyy-MM-dd[ HH:mm[:ss]]" text, or 0 when it is none of these. */
	public static long parseTime(String text) {
		if (text == null)
			return 0;
		String t = text.trim();
		for (String pattern : PARSE_PATTERNS) {
			SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
			f.setLenient(false);
			try {
				if (t.length() == pattern.length())
					return f.parse(t).getTime();
			} catch (ParseException e) {
				// next pattern
			}
		}
		return 0;
	}

	public static long parseDate(String text) {
		return parseTime(text);
	}

	public static long parseDateTime(String text) {
		return parseTime(text);
	}

	public static long parseMillis(String text) {
		return parseTime(text);
	}

	public static long parseToMillis(String text) {
		return parseTime(text);
	}

	public static long toMillis(String text) {
		return parseTime(text);
	}

	public static long toMillis(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day, hour, minute, 0);
		return c.getTimeInMillis();
	}

	public static long getTimeInMillis(int year, int month, int day, int hour, int minute) {
		return toMillis(year, month, day, hour, minute);
	}

	/** Today at hour:minute. */
	public static long getTimeMillis(int hour, int minute) {
		Calendar c = getTodayCalendar();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return c.getTimeInMillis();
	}

	// ---- now and calendars ----

	public static Calendar now() {
		return Calendar.getInstance();
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public static String getCurrentDate() {
		return formatDate(System.currentTimeMillis());
	}

	/** Today's year, month (01-12) and day (01-31) as texts. */
	public static String[] getCurrentDateParts() {
		return getCurrentDate().split("-");
	}

	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

	public static Calendar newCalendar() {
		return Calendar.getInstance();
	}

	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	public static Calendar DateFormats() {
		return getTodayCalendar();
	}

	/** Today at 00:00. */
	public static Calendar getTodayCalendar() {
		return normalizeCalendar(Calendar.getInstance());
	}

	/** The start of today. */
	public static long getToday() {
		return getTodayStart();
	}

	/** Monday of this week at 00:00, whatever day the locale starts its weeks on. */
	public static Calendar getWeekStartCalendar() {
		Calendar c = getTodayCalendar();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return c;
	}

	public static Date getFirstDayOfWeek(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		normalizeCalendar(c);
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		return c.getTime();
	}

	/** Sets the time of day to 00:00:00.000. */
	public static Calendar normalizeCalendar(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	public static TimeZone getLocalTimeZone() {
		return TimeZone.getDefault();
	}

	/** The same wall-clock time moved from one zone to another. */
	public static long convertTimeZone(long time, TimeZone from, TimeZone to) {
		return time + from.getOffset(time) - to.getOffset(time);
	}

	// ---- day boundaries ----

	public static long getDayStart(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return normalizeCalendar(c).getTimeInMillis();
	}

	/** Where an all-day item sorts: the start of its day. */
	public static long getAllDayTime(long time) {
		return getDayStart(time);
	}

	public static long getDayStart(Long time) {
		return getDayStart(time == null ? 0L : time.longValue());
	}

	public static long getDayBegin(long time) {
		return getDayStart(time);
	}

	public static long getStartOfDay(long time) {
		return getDayStart(time);
	}

	public static long toDayStart(long time) {
		return getDayStart(time);
	}

	public static long getStartTime(long time) {
		return getDayStart(time);
	}

	public static long getDayStartMillis(Calendar c) {
		return getDayStart(c.getTimeInMillis());
	}

	public static long getDayKey(Calendar c) {
		return getDayStart(c.getTimeInMillis());
	}

	public static long getDayKey(long time) {
		return getDayStart(time);
	}

	public static long getTodayStart() {
		return getDayStart(System.currentTimeMillis());
	}

	public static long getDayStartDaysAgo(int days) {
		Calendar c = getTodayCalendar();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c.getTimeInMillis();
	}

	/** The last millisecond of the day. */
	public static long getDayEnd(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(getDayStart(time));
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis() - 1;
	}

	public static long getEndOfDay(long time) {
		return getDayEnd(time);
	}

	public static long getEndTime(long time) {
		return getDayEnd(time);
	}

	/** The end of the day after the given time's day: a range end that also takes in the next day. */
	public static long getRangeEnd(long time) {
		return getDayEnd(getDayEnd(time) + 1);
	}

	public static boolean isDayEnd(long time) {
		return time == getDayEnd(time);
	}

	public static long getMonthStart(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return normalizeCalendar(c).getTimeInMillis();
	}

	public static long getMonthStart(Long time) {
		return getMonthStart(time == null ? 0L : time.longValue());
	}

	/** Next whole hour from now. */
	public static long getDefaultBeginTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.HOUR_OF_DAY, 1);
		return c.getTimeInMillis();
	}

	public static long getDefaultStartTime() {
		return getDefaultBeginTime();
	}

	public static long getDefaultOrderTime() {
		return getDefaultBeginTime();
	}

	/** 0 morning (before 12:00), 1 afternoon (before 18:00), 2 evening. */
	public static int getDayPeriod(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		return hour < 12 ? 0 : hour < 18 ? 1 : 2;
	}

	/** The row of an hour in the day grid: one row per hour from 00:00. */
	public static int getHourRow(int hour) {
		return Math.max(0, Math.min(23, hour));
	}

	// ---- comparisons ----

	/** Calendar days from the first time's day to the second's. */
	public static int getDaysBetween(long from, long to) {
		return (int) Math.round((getDayStart(to) - getDayStart(from)) / (double) DAY_MS);
	}

	public static int daysBetween(long from, long to) {
		return getDaysBetween(from, to);
	}

	public static int getDayDiff(long from, long to) {
		return getDaysBetween(from, to);
	}

	/** Days covered from the first day to the last, both counted. */
	public static int getDayCount(long from, long to) {
		return getDaysBetween(from, to) + 1;
	}

	public static boolean isSameDay(long a, long b) {
		return getDayStart(a) == getDayStart(b);
	}

	public static boolean isSameDate(long a, long b) {
		return isSameDay(a, b);
	}

	public static boolean isDifferentDay(long a, long b) {
		return !isSameDay(a, b);
	}

	public static boolean isSameYear(long a, long b) {
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(a);
		Calendar cb = Calendar.getInstance();
		cb.setTimeInMillis(b);
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
	}

	/** Whether the day year/month/day lies in the month year2/month2. */
	public static boolean isSameMonth(int year, int month, int day, int year2, int month2) {
		return year == year2 && month == month2;
	}

	public static boolean isToday(Calendar c) {
		return isSameDay(c.getTimeInMillis(), System.currentTimeMillis());
	}

	/** Whether time falls on the day before today, today being year/month/day. */
	public static boolean isYesterday(long time, int year, int month, int day) {
		long today = toMillis(year, month, day, 0, 0);
		return time < today && time >= today - DAY_MS;
	}

	/** Whether time falls in the six days before yesterday, today being year/month/day. */
	public static boolean isWithinWeek(long time, int year, int month, int day) {
		long today = toMillis(year, month, day, 0, 0);
		return time < today - DAY_MS && time >= today - 7 * DAY_MS;
	}

	public static boolean isOutdated(Long time) {
		return time != null && time < System.currentTimeMillis();
	}

	public static boolean isOverdue(long time) {
		return time > 0 && time < System.currentTimeMillis();
	}
}
