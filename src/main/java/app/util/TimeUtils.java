/*
 * Formats, parses and measures dates and durations with SimpleDateFormat, Calendar and Android's
 * DateUtils. Parsing methods build a new formatter on each call, and several reuse it through
 * applyPattern to format the parsed Date again. On a ParseException they print the trace and
 * return "" or 0. Duration helpers split seconds or milliseconds into parts by integer division
 * and zero-pad parts below 10. Methods measured against now read System.currentTimeMillis, and
 * those taking epoch seconds multiply by 1000 first.
 */
package app.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date Format, Date Calculation...
 */
public class TimeUtils {

	public static final long MS_PER_SECOND = 1 * 1000;
	public static final long MS_PER_MINUTE = 1 * 60 * 1000;
	public static final long MS_PER_HOUR = 1 * 60 * 60 * 1000;
	/**
	 * These products fit in int: a week is 604,800,000.
	 */
	public static final long MS_PER_DAY = 24 * 60 * 60 * 1000;
	public static final long MS_PER_WEEK = 7 * 24 * 60 * 60 * 1000;
	/**
	 * The L suffix makes the product long, because five weeks is 3,024,000,000 and exceeds int
	 * range.
	 */
	public static final long MS_PER_5_WEEKS = 5 * 7 * 24 * 60 * 60 * 1000L;
	public static final long MS_PER_YEAR = 365L * 24 * 60 * 60 * 1000;

	/**
	 * These are public and not final, so formatHms and the negative-input branches read whatever
	 * value they hold at call time.
	 */
	public static String FORMAT_HMS = "%s:%s:%s";
	public static String FORMAT_MS = "%s:%s";
	public static String FORMAT_HOUR_MINUTE_CN = "%s小时%s分钟";

	/**
	 * 获取当前日期及星期几
	 * @return 中文日期及星期字符串
	 */
	public static String getChineseDate() {

		Calendar cal = Calendar.getInstance();
		// The fields below are computed in GMT+8, not the device zone.
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String day = String.valueOf(cal.get(Calendar.DATE));
		String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));

		// Calendar numbers days from Sunday as 1, so "1" maps to the Sunday character.
		if ("1".equals(week)) {
			week = "天";
		} else if ("2".equals(week)) {
			week = "一";
		} else if ("3".equals(week)) {
			week = "二";
		} else if ("4".equals(week)) {
			week = "三";
		} else if ("5".equals(week)) {
			week = "四";
		} else if ("6".equals(week)) {
			week = "五";
		} else if ("7".equals(week)) {
			week = "六";
		}
		// Month and day are not zero-padded here, unlike getMonthDayWeek.
		return year + "年" + month + "月" + day + "日 星期" + week;
	}

	/**
	 * format to mm/dd 星期几
	 * @return
	 */
	public static String getMonthDayWeek() {

		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String year = String.valueOf(cal.get(Calendar.YEAR));
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));

		if ("1".equals(week)) {
			week = "天";
		} else if ("2".equals(week)) {
			week = "一";
		} else if ("3".equals(week)) {
			week = "二";
		} else if ("4".equals(week)) {
			week = "三";
		} else if ("5".equals(week)) {
			week = "四";
		} else if ("6".equals(week)) {
			week = "五";
		} else if ("7".equals(week)) {
			week = "六";
		}

		String monthStr;
		if (month < 10) {
			monthStr = "0" + month;
		} else {
			monthStr = String.valueOf(month);
		}

		String dayStr;
		if (day < 10) {
			dayStr = "0" + day;
		} else {
			dayStr = String.valueOf(day);
		}
		// Month and day are zero-padded to two digits, and two spaces come before the weekday.
		return monthStr + "/" + dayStr + "  星期" + week;
	}

	/**
	 * 格式当前时间
	 */
	public static String formatCurrentTime(String pattern) {

		long time = System.currentTimeMillis();
		// Uses the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(time));
	}

	/**
	 * get getDayOfMonth
	 * @return
	 */
	public static String getDayOfMonth(String dateStr) {

		SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdfFrom.parse(dateStr);
			// The same formatter is switched to "dd", so the day is printed in the zone used for
			// parsing.
			sdfFrom.applyPattern("dd");
			return sdfFrom.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取格式化后的相对时间
	 * @param dateStr
	 * @return
	 */
	public static String getRelativeTime(String dateStr) {

		// The input must carry a fractional-second part after a dot, e.g. "yyyy-MM-dd HH:mm:ss.S".
		SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		Date date = null;
		try {
			date = sdfFrom.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);

			long now = System.currentTimeMillis();
			long start = cal.getTimeInMillis();

			// Android produces the text with one-second granularity and abbreviated units.
			CharSequence timespanStr = DateUtils.getRelativeTimeSpanString(start, now, DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);

			return (String) timespanStr;

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取相对当前时间的倒计时文字
	 * 
	 * @param endTime
	 * @return
	 */
	public static String getFutureCountdown(String endTime) {

		// Shares the ".S" input pattern with getRelativeTime.
		return getCountdownText(endTime, "yyyy-MM-dd HH:mm:ss.S");
	}

	/**
	 * 格式化 “今天 18:32” 或 “昨天 18:32” 或 “2014-02-11 10:32” 日期字符串
	 * 
	 * @param dateStr
	 *            2014-02-11 10:32:15
	 * @return
	 */
	public static String formatTodayYesterday(String dateStr) {
		SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		SimpleDateFormat sdfTo = new SimpleDateFormat("HH:mm");

		Date date = null;
		long callMillis = 0;
		try {
			// If parsing fails, callMillis stays 0, so the full-date branch below formats the
			// epoch instant.
			date = sdfFrom.parse(dateStr);
			callMillis = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar today = Calendar.getInstance();
		// Clearing hour through millisecond gives local midnight of today, the lower bound for
		// "今天".
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		// Anything from the previous midnight up to this one (24 hours earlier) counts as
		// yesterday.
		if (callMillis >= today.getTimeInMillis()) {
			// 今天
			return "今天" + " " + sdfTo.format(new Date(callMillis));
		} else if (callMillis >= (today.getTimeInMillis() - TimeUtils.MS_PER_DAY)) {
			// 昨天
			return "昨天" + " " + sdfTo.format(new Date(callMillis));
		} else {
			// 到年月日
			sdfTo = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Older times, and times in earlier years, get the full date.
			return sdfTo.format(new Date(callMillis));
		}

	}

	/**
	 * Parses the ".S" pattern and returns month, day and minutes, dropping year and seconds.
	 */
	public static String formatMonthDayTime(String dateStr) {

		SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		Date date = null;
		try {
			date = sdfFrom.parse(dateStr);

			sdfFrom.applyPattern("MM-dd HH:mm");

			return sdfFrom.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";

	}

	/**
	 * 时间段静态类解析（秒）
	 */
	public static String formatHoursMinutes(String duration) {

		StringBuffer stringBuffer = new StringBuffer("");

		// 总秒数
		Long total = 0L;

		try {
			// A non-numeric string leaves total at 0, giving "0:00".
			total = Long.valueOf(duration);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 小时
		long h = ((int) Math.ceil(total / 60.0)) / 60;

		// 分钟
		long m = ((int) Math.ceil(total / 60.0)) % 60;

		stringBuffer.append(h);
		stringBuffer.append(":");
		if (m < 10) {
			stringBuffer.append("0");
		}
		stringBuffer.append(m);

		return stringBuffer.toString();
	}

	/**
	 * 格式化完整的日期
	 * @return
	 */
	public static String formatDateTime(long millis) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return sdf.format(new Date(millis));
	}

	/**
	 * parse string to long.
	 * @param dateStr
	 * @param formatter
	 * @return
	 */
	public static long parseToMillis(String dateStr, String formatter) {

		SimpleDateFormat sdfFrom = new SimpleDateFormat(formatter);
		Date date = null;
		try {
			date = sdfFrom.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Returns 0 on a parse failure, which is indistinguishable from the epoch itself.
			return cal.getTimeInMillis();

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0L;

	}

	public static String reformatDate(String dateString, String format) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = sdf.parse(dateString);
			sdf.applyPattern(format);
			return sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * A null start or end is replaced by the current time formatted to whole seconds. Parse
	 * failure returns "".
	 */
	public static String getTimeDifference(String start, String end) {

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String startTime = start;
		String endTime = end;
		Date date_one = null;
		Date date_two = null;
		long difference = System.currentTimeMillis();
		if (null == start) {
			startTime = formatDateTime(difference);
		}

		if (null == end) {
			endTime = formatDateTime(difference);
		}

		try {
			date_one = sf.parse(startTime);
			date_two = sf.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		difference = date_two.getTime() - date_one.getTime();
		// 算出天数
		Long days = difference / (1000 * 60 * 60 * 24);
		// 算出小时数
		Long hours = (difference / (1000 * 60 * 60)) - (days * 24);
		// 算出分钟数
		Long minutes = (difference / (1000 * 60)) - (days * 24) * 60 - (hours * 60);
		// 算出秒数
		Long seconds = (difference / 1000) - (days * 24) * 60 * 60 - (hours * 60) * 60 - (minutes * 60);

		return hours + ":" + minutes + ":" + seconds;
	}

	/**
	 * 时间段静态类解析（毫秒）
	 */
	public static String getElapsedTime(Long long1) {

		long days, hours, minutes, seconds;

		StringBuilder stringBuilder = new StringBuilder("");

		Long long2 = System.currentTimeMillis();
		// The argument is epoch milliseconds. Days are dropped from the output, so only the
		// remainder within a day shows, as zero-padded HH:mm:ss.
		long diff = long2 - long1;

		// 算出天数
		days = diff / (1000 * 60 * 60 * 24);
		// 算出小时数
		hours = (diff / (1000 * 60 * 60)) - (days * 24);
		// 算出分钟数
		minutes = (diff / (1000 * 60)) - (days * 24) * 60 - (hours * 60);
		// 算出秒数
		seconds = (diff / 1000) - (days * 24) * 60 * 60 - (hours * 60) * 60 - (minutes * 60);

		if (hours < 10) {
			stringBuilder.append("0");
		}
		stringBuilder.append(hours + ":");

		if (minutes < 10) {
			stringBuilder.append("0");
		}
		stringBuilder.append(minutes + ":");

		if (seconds < 10) {
			stringBuilder.append("0");
		}
		stringBuilder.append(seconds);

		return stringBuilder.toString();
	}

	/**
	 * 时间段计算（秒）
	 */
	public static Long getSecondsSince(Long long1) {

		Long long2 = System.currentTimeMillis();

		// The argument is epoch seconds, scaled to milliseconds before subtracting.
		long diff = long2 - (long1 * 1000);

		return diff / 1000;
	}

	/**
	 * 时间段静态类解析（秒）
	 */
	public static String getMinutesCeil(long duration) {

		double totalSeconds = duration;
		// Rounds up, so 61 seconds gives "2".
		long minutes = (int) Math.ceil(totalSeconds / 60.0);
		return String.valueOf(minutes);
	}

	/**
	 * 按给定格式解析日期字符串，返回相对当前时间的描述，如 "42 minutes ago"。
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @param formatter
	 *            日期格式
	 */
	public static String getRelativeTimeSpan(String dateStr, String formatter) {

		SimpleDateFormat sdfFrom = new SimpleDateFormat(formatter);
		Date date = null;
		try {
			date = sdfFrom.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			long time = cal.getTimeInMillis();

			long now = System.currentTimeMillis();

			// Unlike getRelativeTime, no abbreviation flag is passed, so DateUtils uses its
			// default style.
			CharSequence timespanStr = DateUtils.getRelativeTimeSpanString(time, now, DateUtils.SECOND_IN_MILLIS);

			return (String) timespanStr;

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * return count down string relative to current time.
	 */
	public static String getCountdownText(String dateStr, String formatter) {

		SimpleDateFormat sdfFrom = new SimpleDateFormat(formatter);
		Date date = null;
		try {
			date = sdfFrom.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			long time = cal.getTimeInMillis();
			// Times already past give "" rather than a negative count.
			if (time < Calendar.getInstance().getTimeInMillis()) {
				return "";
			}

			long now = System.currentTimeMillis();
			long countDown = time - now;

			// Each bucket truncates toward zero. Between five weeks and a year, months are 30-day
			// units, so 40 days gives "1个月后".
			if (countDown < TimeUtils.MS_PER_MINUTE) {
				return (int) (countDown / TimeUtils.MS_PER_SECOND) + "秒后";
			} else if (countDown < TimeUtils.MS_PER_HOUR) {
				return (int) (countDown / TimeUtils.MS_PER_MINUTE) + "分钟后";
			} else if (countDown < TimeUtils.MS_PER_DAY) {
				return (int) (countDown / TimeUtils.MS_PER_HOUR) + "小时后";
			} else if (countDown < TimeUtils.MS_PER_WEEK) {
				return (int) (countDown / TimeUtils.MS_PER_DAY) + "天后";
			} else if (countDown < TimeUtils.MS_PER_5_WEEKS) {
				return (int) (countDown / TimeUtils.MS_PER_WEEK) + "周后";
			} else if (countDown < TimeUtils.MS_PER_YEAR) {
				return (int) (countDown / (TimeUtils.MS_PER_DAY * 30)) + "个月后";
			} else {
				return (int) (countDown / TimeUtils.MS_PER_YEAR) + "年后";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 消息时间段计算（毫秒）
	 */
	public static long getMillisSince(Long sentTime) {

		Long long2 = System.currentTimeMillis();

		// sentTime is epoch seconds, and the result is in milliseconds.
		return long2 - (sentTime * 1000);
	}

	/**
	 * 日期格式转换：从当前格式转换为目标格式
	 * 
	 * @param dateStr
	 *            原日期字符串
	 * @param format
	 *            目标日期格式
	 * @param currentFormat
	 *            原日期格式
	 * @return
	 */
	public static String convertDate(String dateStr, String format, String currentFormat) {

		SimpleDateFormat sdfFrom = new SimpleDateFormat(currentFormat);
		Date date = null;
		try {
			date = sdfFrom.parse(dateStr);
			sdfFrom.applyPattern(format);
			return sdfFrom.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 计算当前时间的分钟
	 * @param duration
	 * @return
	 */
	public static String getMinuteOfHour(long duration) {
		// Rounds seconds up to minutes, then keeps the minute within the hour: 3661 gives 62
		// minutes and "2".
		double totalSeconds = duration;
		int seconds = (int) Math.ceil(totalSeconds / 60.0);
		long minutes = seconds % 60;
		return String.valueOf(minutes);
	}

	/**
	 * 把时间段转换成：天时分
	 * @param duration
	 * @return
	 */
	public static String formatDuration(long duration) {
		// 算出天数
		int day = (int) (duration / (1000 * 60 * 60 * 24));
		// Each remainder feeds the next unit. Seconds are discarded, so 90,061,000 ms gives
		// "1天1时1分".
		long subHourSecond = duration % (1000 * 60 * 60 * 24);
		// 算出小时数
		int hour = (int) (subHourSecond / (1000 * 60 * 60));
		long subMinSecond = subHourSecond % (1000 * 60 * 60);
		// 算出分钟数
		int min = (int) (subMinSecond / (1000 * 60));
		return day + "天" + hour + "时" + min + "分";
	}

	/**
	 * 计算总小时数
	 * @param duration
	 * @return
	 */
	public static String getTotalHours(long duration) {

		// The argument is seconds, rounded up to whole minutes as getMinuteOfHour does, so 7199
		// gives "2".
		return String.valueOf((int) Math.ceil(duration / 60.0) / 60);
	}

	/**
	 * 根据给定的秒数返回时间的分：秒格式的字符串
	 * 
	 * @param second
	 * @param formatString
	 *            format for minutes and seconds, for example: %smin%ss of %smin:%ss
	 * @return
	 */
	public static String formatMinutesSeconds(int second, String formatString) {

		// Negative input always uses FORMAT_MS, ignoring formatString.
		if (second < 0) {
			return String.format(FORMAT_MS, "00", "00");
		}

		// 秒，根据second计算分钟和秒
		int minute = second / 60;
		int seconds = second % 60;
		// 两位数以下补零
		String m = minute < 10 ? "0" + minute : minute + "";
		String s = seconds < 10 ? "0" + seconds : seconds + "";
		return String.format(formatString, m, s);
	}

	/**
	 * 根据给定的秒数返回时间的分：秒格式的字符串
	 * 
	 * @param second
	 * @return
	 */
	public static String formatMinutesSeconds(int second) {

		return formatMinutesSeconds(second, FORMAT_MS);
	}

	/**
	 * 将“2017-01-09 11:56:34”格式的时间戳转为long型的毫秒数 <p>
	 * 失败返回0L
	 */
	public static long parseDateTime(String dateStr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		long millis = 0L;
		try {
			millis = format.parse(dateStr).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * 将2017-04-04格式的时间转为long型的毫秒数 <p>
	 * 失败返回0L
	 */
	public static long parseDate(String dateStr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		long millis = 0L;
		try {
			millis = format.parse(dateStr).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * 传入Millis时间戳，返回分:秒 字符串
	 */
	public static String formatMinutesSecondsMs(Long millis) {
		// The arithmetic runs on the int value of millis: 150000 gives 2 minutes and 30 seconds,
		// "02:30".
		int minutes = millis.intValue() / (1000 * 60);
		int second = (millis.intValue() % (1000 * 60)) / 1000;
		StringBuffer stringBuffer = new StringBuffer("");
		if (minutes < 10) {
			stringBuffer.append("0");
		}
		stringBuffer.append(minutes);
		stringBuffer.append(":");
		if (second < 10) {
			stringBuffer.append("0");
		}
		stringBuffer.append(second);
		return stringBuffer.toString();
	}

	/**
	 * get the time difference between the specific time and now
	 * @param long1, epoch seconds
	 * @return
	 */
	public static String getElapsedHms(Long long1) {

		long days, hours, minutes, seconds;

		StringBuilder stringBuilder = new StringBuilder("");

		Long long2 = System.currentTimeMillis();
		// Same layout as getElapsedTime, but the argument is epoch seconds.
		long diff = long2 - (long1 * 1000);

		// 算出天数
		days = diff / (1000 * 60 * 60 * 24);
		// 算出小时数
		hours = (diff / (1000 * 60 * 60)) - (days * 24);
		// 算出分钟数
		minutes = (diff / (1000 * 60)) - (days * 24) * 60 - (hours * 60);
		// 算出秒数
		seconds = (diff / 1000) - (days * 24) * 60 * 60 - (hours * 60) * 60 - (minutes * 60);

		if (hours < 10) {
			stringBuilder.append("0");
		}
		stringBuilder.append(hours + ":");

		if (minutes < 10) {
			stringBuilder.append("0");
		}
		stringBuilder.append(minutes + ":");

		if (seconds < 10) {
			stringBuilder.append("0");
		}
		stringBuilder.append(seconds);

		return stringBuilder.toString();
	}

	public static void main(String[] main) {

		// Prints "02:30" for 150000 ms.
		System.out.println(formatMinutesSecondsMs(150000L));
	}

	public static String formatHms(int second) {

		return formatHmsPadded(second, FORMAT_HMS);
	}

	public static String formatTimeWithPattern(int second, String format) {

		// A negative value fills the first two placeholders with "00".
		if (second < 0) {
			return String.format(format, "00", "00");
		}

		// 秒，根据second计算分钟和秒
		int secondPart = second % 60;

		// 小时
		int minuteSum = second / 60;
		int hour = minuteSum / 60;

		// 取分钟
		int minute = minuteSum % 60;

		// 两位数以下补零
		String h = hour < 10 ? "0" + hour : "" + hour;
		String m = minute < 10 ? "0" + minute : "" + minute;
		String s = secondPart < 10 ? "0" + secondPart : "" + secondPart;

		// Only hour and minute reach the format: 3725 seconds gives "01:02" with "%s:%s".
		return String.format(format, h, m);
	}

	/**
	 * 获取当前事件的秒数
	 * @param currentTimeMillis
	 * @return
	 */
	public static String getSecondsPart(long currentTimeMillis) {

		// Takes the value modulo 60, so it is the seconds-within-minute only when given whole
		// seconds.
		return String.valueOf(currentTimeMillis % 60);
	}

	/**
	 * 根据给定的秒数返回时间的时：分：秒格式的字符串
	 * 
	 * @param second
	 * @param formatString
	 *            format for hours, minutes and seconds, for example: %s:%s:%s
	 * @return
	 */
	public static String formatHmsPadded(int second, String formatString) {

		// A negative value fills all three placeholders with "00".
		if (second < 0) {
			return String.format(formatString, "00", "00", "00");
		}

		// 秒，根据second计算分钟和秒
		int secondPart = second % 60;

		// 小时
		int minuteSum = second / 60;
		int hour = minuteSum / 60;

		// 取分钟
		int minute = minuteSum % 60;

		// 两位数以下补零
		String h = hour < 10 ? "0" + hour : "" + hour;
		String m = minute < 10 ? "0" + minute : "" + minute;
		String s = secondPart < 10 ? "0" + secondPart : "" + secondPart;

		// 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05" with
		// FORMAT_HMS. Hours are not wrapped at 24.
		return String.format(formatString, h, m, s);
	}

	/**
	 * 根据给定的秒数返回时间的分：秒格式的字符串
	 * 
	 * @param second
	 * @param format
	 * @return
	 */
	public static String formatMinutesSecondsWith(long second, String format) {

		if (second < 0) {
			// Negative input always uses FORMAT_MS, ignoring format.
			return String.format(FORMAT_MS, "00", "00");
		}

		// 秒，根据second计算分钟和秒
		long secondPart = second % 60;

		// 取分钟
		long minute = second / 60;

		// 两位数以下补零
		String m = minute < 10 ? "0" + minute : "" + minute;
		String s = secondPart < 10 ? "0" + secondPart : "" + secondPart;

		return String.format(format, m, s);
	}

}
