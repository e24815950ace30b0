package com.belrebex.component.util.date;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Chinese lunar-calendar labels for the calendar views: the lunar day of a date ("初五", or the
 * month name such as "正月" on its first day) and the name of a public or traditional festival
 * that falls on it. The lunar date comes from ICU's Chinese calendar.
 */
public class FestivalHelper {
	private static final FestivalHelper instance = new FestivalHelper();

	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] TENS = { "初", "十", "廿", "三" };
	private static final String[] UNITS = { "十", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	private final Map<String, String> solar = new HashMap<>();
	private final Map<String, String> lunar = new HashMap<>();

	private FestivalHelper() {
		solar.put("1-1", "元旦");
		solar.put("2-14", "情人节");
		solar.put("3-8", "妇女节");
		solar.put("3-12", "植树节");
		solar.put("4-1", "愚人节");
		solar.put("5-1", "劳动节");
		solar.put("5-4", "青年节");
		solar.put("6-1", "儿童节");
		solar.put("7-1", "建党节");
		solar.put("8-1", "建军节");
		solar.put("9-10", "教师节");
		solar.put("10-1", "国庆节");
		solar.put("12-25", "圣诞节");
		lunar.put("1-1", "春节");
		lunar.put("1-15", "元宵节");
		lunar.put("5-5", "端午节");
		lunar.put("7-7", "七夕");
		lunar.put("8-15", "中秋节");
		lunar.put("9-9", "重阳节");
		lunar.put("12-8", "腊八节");
	}

	public static FestivalHelper getInstance() {
		return instance;
	}

	private static ChineseCalendar lunarOf(long time) {
		ChineseCalendar cc = new ChineseCalendar();
		cc.setTimeInMillis(time);
		return cc;
	}

	/** The lunar day, or on the first of a lunar month its name. */
	public String getLunarText(long time) {
		ChineseCalendar cc = lunarOf(time);
		int day = cc.get(ChineseCalendar.DAY_OF_MONTH);
		if (day == 1) {
			boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
			return (leap ? "闰" : "") + MONTHS[cc.get(ChineseCalendar.MONTH)] + "月";
		}
		if (day == 10)
			return "初十";
		if (day == 20)
			return "二十";
		if (day == 30)
			return "三十";
		return TENS[day / 10] + UNITS[day % 10];
	}

	/** The festival on that date, lunar ones first, New Year's Eve included; "" when none. */
	public String getFestival(long time) {
		ChineseCalendar cc = lunarOf(time);
		if (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
			String name = lunar.get((cc.get(ChineseCalendar.MONTH) + 1) + "-" + cc.get(ChineseCalendar.DAY_OF_MONTH));
			if (name != null)
				return name;
		}
		ChineseCalendar next = lunarOf(time + 24L * 60 * 60 * 1000);
		if (next.get(ChineseCalendar.MONTH) == 0 && next.get(ChineseCalendar.DAY_OF_MONTH) == 1
				&& next.get(ChineseCalendar.IS_LEAP_MONTH) == 0)
			return "除夕";
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		String name = solar.get((c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
		return name == null ? "" : name;
	}
}
