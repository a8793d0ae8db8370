/*
 * Keeps an offset between the device clock and the server clock, and turns timestamps into display
 * strings and countdown labels. setServerTime stores the offset in the shared static time_delta.
 * getExactlyCurrentTime reads that offset, and isOvertime, getProductPublishTime and both
 * countdown binders measure against it, so they give server-aligned results only after a
 * setServerTime call. The formatting helpers keep no state, and every one except
 * setServerTime(String) uses the device's default time zone.
 */
package com.mimevio.shop.reconstract.base.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.util.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class YMTTimeUtil {
	/**
	 * Device clock minus server clock, in milliseconds; getExactlyCurrentTime subtracts it from
	 * the device clock. It stays -1 until a setServerTime overload runs, so before that the
	 * estimated server time is device time plus one millisecond.
	 */
	public static long time_delta = -1;
	
	// 获取服务器时间差量
	public static void setServerTime(String time) {	
		// The server string is read as GMT+8 wall-clock time, so the parsed instant is absolute
		// and the offset does not depend on the device time zone. On a parse failure the stack
		// trace is printed and time_delta keeps its previous value.
		SimpleDateFormat format1 = new SimpleDateFormat(("yyyy-MM-dd HH:mm:ss"));
	    format1.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));	    
	    Date dateTimestamp = null;
		try {
			dateTimestamp = format1.parse(time);		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(dateTimestamp != null){
			time_delta = System.currentTimeMillis() - dateTimestamp.getTime();
		}
	}
	
	/**
	 * Stores the current device clock minus the given value as the offset, so a later
	 * getExactlyCurrentTime returns the given value plus the time elapsed since this call.
	 */
	public static void setServerTime(long deviceTime) {
		time_delta = System.currentTimeMillis() - deviceTime;
	}

	/**
	 * 是否抢购时间到
	 * @return
	 */
	public static boolean isOvertime(String dealTime) {
		// A null dealTime converts to 0, which makes the difference negative, so the method
		// reports true; a difference of exactly zero also counts as reached.
		long dealDeltaTime = convertDateToMillisecond(dealTime) - getExactlyCurrentTime();
		if (dealDeltaTime <= 0) {
			//抢购开始
			return true;
		} else {
			//抢购未开始
			return false;
		}
	}

	/**
	 * 获取服务器时间
	 * @return
	 */
	public static long getExactlyCurrentTime() {
		// Example: a device clock of 1,000,500 with time_delta 500 gives 1,000,000.
		return System.currentTimeMillis() - time_delta;
	}

	/**
	 * 将"yyyy-MM-dd HH:mm:ss"格式字符串转化为毫秒数
	 * @param date
	 * @return
	 */
	public static long convertDateToMillisecond(String date) {
		// Returns 0 for a null string; otherwise parsing goes to DateUtil.formatString and the
		// returned Date is used directly.
		Date dateTranslated = null;
		long startTime = 0;
		if(date != null){
			dateTranslated = DateUtil.formatString(date,
					"yyyy-MM-dd HH:mm:ss");
			startTime = dateTranslated.getTime();
		}
		return startTime;
	}

	/**
	 * 将指定格式字符串转化为毫秒数
	 * @param pattern
	 * 日期格式
	 * @param date
	 * @return
	 */
	public static long convertDateToMillisecond(String date, String pattern) {
		// Works like the single-argument version but with a pattern chosen by the caller; null
		// input also yields 0.
		Date dateTranslated = null;
		long startTime = 0;
		if(date != null){
			dateTranslated = DateUtil.formatString(date,
					pattern);
			startTime = dateTranslated.getTime();
		}
		return startTime;
	}
	
	public static String getProductPublishTime(long timestamp) {
		// A non-positive timestamp produces an empty string with no prefix.
		if (timestamp <= 0) {
			return "";
		}
		long currentTime = YMTTimeUtil.getExactlyCurrentTime();
		long time = currentTime - timestamp;
		String publishTime = "刚刚";
		// Elapsed server-estimated time is cut down by integer division. Example: 90 minutes gives
		// hours 1 and days 0, so the text is '1小时前'. Less than a minute, or a timestamp in the
		// future, stays '刚刚', and 24 hours or more switch to the yyyy-MM-dd date.
		if (time > 0) {
			long minutes = time / 1000 / 60;
			long hours = minutes / 60;
			long days = hours / 24;
			if (days > 0) {
				publishTime = DateUtil.format(timestamp, "yyyy-MM-dd");
			} else {
				if (hours > 0) {
					publishTime = hours + "小时前";
				} else {
					if (minutes > 0) {
						publishTime = minutes + "分钟前";
					}
				}
			}
		}
		return "发布于 " + publishTime;
	}
	
	public static Date convertTimestampToDate(String timestamp){
		// The string must hold epoch milliseconds; Long.parseLong throws NumberFormatException for
		// null or non-numeric input.
		return new Date(Long.parseLong(timestamp));
	}
	
	public static String getBigHomeGuessBottomTimeFormat(Date date){
		String time = "";
		// Builds zero-padded HH:mm in the device default time zone, so 9:05 becomes '09:05'.
		if(date.getHours()<10){
		   time = "0" + date.getHours() + ":";
		}else{
			time = date.getHours() + ":";
		}
		
		if(date.getMinutes()<10){
			time = time + "0" + date.getMinutes();
		}else{
            time = time + date.getMinutes();
		}
		
		return time;
	}
	
	public static String convertDate(String pattern, long millisecond) {
		// Locale.CHINA fixes how locale-dependent pattern letters such as month or weekday names
		// are printed; the time zone is the device default.
		DateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		return format.format(new Date(millisecond));
	}
	
	public static String getBigHomeGuessBottomTimeFormat(String timestamp){
		Date date = convertTimestampToDate(timestamp);
		return getBigHomeGuessBottomTimeFormat(date);
	}
	
	public static void bindCountdownTextView(String dealTime,TextView tv){
		if(tv != null){
			Date dateNow = convertTimestampToDate(dealTime);
			long lastTime = dateNow.getTime();
			long currentTime = YMTTimeUtil.getExactlyCurrentTime();
			// Remaining minutes are truncated toward zero, so anything from 59 seconds overdue to
			// just under a minute left shows as red '0分钟'. With 45 minutes left the text is grey
			// '距结束45分钟', with 125 minutes it is grey '距结束2小时', and one full minute or more overdue
			// gives '已经结束'.
			long lastTimeCountByMinute = (lastTime -currentTime)/(60*1000);
			if(lastTimeCountByMinute <= 30 && lastTimeCountByMinute >= 0){
				tv.setTextColor(Color.parseColor("#cc3333"));
				tv.setText("距结束" + lastTimeCountByMinute + "分钟");
			}else if(lastTimeCountByMinute <= 60 && lastTimeCountByMinute > 30){
				tv.setTextColor(Color.parseColor("#9b9b9b"));
                 tv.setText("距结束" + lastTimeCountByMinute + "分钟");
			}else if(lastTimeCountByMinute > 60){
				long lastTimeCountByHour = lastTimeCountByMinute/60;
				tv.setTextColor(Color.parseColor("#9b9b9b"));
				tv.setText("距结束" + lastTimeCountByHour + "小时");
			}else {
				tv.setTextColor(Color.parseColor("#9b9b9b"));
				tv.setText("已经结束");
			}	
		}
	}
	
	public static void bindCountdownStyleTextView(String dealTime,TextView tv){
		if(tv != null){
			Date dateNow = convertTimestampToDate(dealTime);
			long lastTime = dateNow.getTime();
			long currentTime = YMTTimeUtil.getExactlyCurrentTime();
			long lastTimeCountByMinute = (lastTime -currentTime)/(60*1000);
			// Only 2 to 15 whole minutes remaining updates the view and makes it visible. In every
			// other case the TextView is left as it was, so the caller must set its default text
			// and visibility.
			if (lastTimeCountByMinute <= 15 && lastTimeCountByMinute > 1) {
				tv.setTextColor(Color.parseColor("#cc3333"));
				tv.setText("距结束\n" + lastTimeCountByMinute + "分钟");
				tv.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public static String getFormatDateForBuyerShow(long timestamp){
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar  = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		// The fixed yyyy-MM-dd HH:mm:ss layout keeps the substring offsets valid: 5–7 is the
		// month, 8–10 the day and 11–16 the HH:mm part.
		String date = format.format(calendar.getTime());
		String month = date.substring(5,7);
		String day = date.substring(8,10);
		String time = date.substring(11,16);
		
		// Leading zeros are dropped from the month and day only, giving the form M月d日 HH:mm with
		// the hours and minutes still padded.
		if(month.startsWith("0")){
			month = String.valueOf(month.charAt(1));
		}
		
		if(day.startsWith("0")){
			day = String.valueOf(day.charAt(1));
		}
		StringBuilder builder = new StringBuilder().append(month).append("月").append(day).append("日 ").append(time);
		return builder.toString();
	}
	
	public static String getFormatDateForCollection(long timestamp){
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar  = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		String date = format.format(calendar.getTime());
		String year = date.substring(0, 4);
		String month = date.substring(5,7);
		String day = date.substring(8,10);
		String time = date.substring(11,16);
		// Only the date part is returned, as yyyy-MM-dd in the device default time zone.
		StringBuilder builder = new StringBuilder().append(year).append('-').append(month).append("-").append(day);
		return builder.toString();
	}
	
	public static String getFormatDate(long timestamp){
		// Uses the device's default time zone, not the GMT+8 zone that setServerTime parses in.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar  = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		return format.format(calendar.getTime());
	}
	
	public static String getFormatDate(long timestamp, String formatString){
		DateFormat format = new SimpleDateFormat(formatString);
		Calendar calendar  = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		return format.format(calendar.getTime());
	}
	
	public static String getCouponExpireTime(long timestamp){
		// Uses a two-digit year, and ' 到期' is appended after the formatted time.
		DateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm");
		Calendar calendar  = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		String date = format.format(calendar.getTime());
		
		return date + " 到期";
	}
	
	/**
	 * Hours are total hours, including whole days. Example: 90,061,000 ms gives day 1, hour
	 * (3,661,000 + 86,400,000) / 3,600,000 = 25, minute 1 and second 1, so '25:01:01' with padding
	 * or '25:1:1' without. Padding applies only to values 0 to 9, so negative input keeps its
	 * minus signs unpadded.
	 */
	public static String convertMsToHMS(long lt, boolean formatTo2Digit) {
        // 天数
        long day = lt / (24 * 60 * 60 * 1000);
        // 小时
        long hour = (lt % (24 * 60 * 60 * 1000) + 24 * day * 60 * 60 * 1000) / (60 * 60 * 1000);
        // 分钟
        long minute = (lt % (60 * 60 * 1000)) / (60 * 1000);
        // 秒
        long seconds = (lt % (60 * 1000)) / 1000;

        String strHour = String.valueOf(hour);
        String strMinute = String.valueOf(minute);
        String strSeconds = String.valueOf(seconds);
        
        if (formatTo2Digit) {
                // 格式化时分秒，小于10则前面加'0'
                strHour = (hour < 10 && hour >= 0) ? "0" + hour : strHour;
                strMinute = (minute < 10 && minute >= 0) ? "0" + minute : strMinute;
                strSeconds = (seconds < 10 && seconds >= 0) ? "0" + seconds : strSeconds;
        }
        
        return strHour + ":" + strMinute + ":" + strSeconds;
}
	
	/**
	 * 毫秒转换成小时分钟
	 * @param ms
	 */
	public static String convertMSToHM(long ms) {
	    // 天数
	    long day = ms / (24 * 60 * 60 * 1000);
	    // 小时
	    long hour = (ms % (24 * 60 * 60 * 1000) + 24 * day * 60 * 60 * 1000) / (60 * 60 * 1000);
	    // 分钟
	    long minute = (ms % (60 * 60 * 1000)) / (60 * 1000);
		// Uses the same total-hours arithmetic as convertMsToHMS, without seconds or padding:
		// 5,400,000 ms gives '1小时30分'.
		String strHour = String.valueOf(hour);
		String strMinute = String.valueOf(minute);
		return strHour + "小时" + strMinute + "分";
	}
	
	/**
	 * Console entry point that prints one coupon expiry string; none of the other methods here
	 * call it.
	 */
	public static void main(String[] agrs){
		System.out.print(getCouponExpireTime(1465207367000L));
	}
}
