/*
 * Static string helpers for null-safe comparison and emptiness tests, hex output, character counts
 * and display widths, decimal formatting, and regex checks for passwords, phone numbers and ID
 * numbers. Others add URL prefixes or URL-encode text. Some reuse each other: isBlank backs
 * isNotBlank, isEmpty(Object), isNotEmpty and urlEncode, and isAscii backs getDisplayLength.
 */
package com.tortanix.framework.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {
	
	String text = null;
	
	private StringUtils() {
	}

	/**
	 * Is the specified string null-or-empty?
	 * 
	 * @param s
	 *            the string to test
	 * @return true if the string is null or empty, otherwise false
	 */
	public static boolean isEmpty(String s) {
		return (s == null || s.length() == 0);
	}

	public static boolean isSame(String left, String right) {
		if (left == right)
			return true;
		if (left == null || right == null)
			return false;
		return left.equals(right);
	}

	public static String bytesToHex(byte[] bytes) {
		return bytesToHex(bytes, null);
	}

	private static char[] hexDigits = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
				'e', 'f' };

	public static String bytesToHex(byte[] bytes, Character delimiter) {

		StringBuilder sb = new StringBuilder(
				(delimiter == null ? 2 : 3) * bytes.length);

		for (int i = 0; i < bytes.length; ++i) {

			// Masking after the unsigned shift drops the sign extension: (byte)0xFF is -1, -1>>>4
			// is 0x0FFFFFFF, and &0xf gives 15, so that byte prints as "ff".
			int highBits = (bytes[i] >>> 4) & 0xf;
			int lowBits = bytes[i] & 0xf;

			// The delimiter goes only between bytes; for example, {0x0a, 0xff} with ':' gives
			// "0a:ff".
			if (i > 0 && delimiter != null)
				sb.append(delimiter.charValue());
			sb.append(hexDigits[highBits]).append(hexDigits[lowBits]);
		}

		return sb.toString();
	}

	/**
	 * 
	 * list过滤掉空元素
	 *
	 */
	public static List removeNulls(List list) {
		List result = new ArrayList();
		if (list != null) {
			for (Object o : list) {
				if (o != null) {
					result.add(o);
				}
			}
		}
		return result;
	}

	/**
	 * 计算Sting中的中文个数
	 * 
	 * @param sum
	 * @return 中文数量
	 */
	public static int countChinese(String sum){
		int num = 0;
		for(int i=0;i<sum.length();i++){
			String str_sum = String.valueOf(sum.charAt(i));
			byte[] b= str_sum.getBytes();
			// Counts chars that encode to three bytes in the platform default charset. With UTF-8
			// that means non-surrogate chars from U+0800 upward, so "a中€" gives 2.
			if(b.length ==3){
				num++;
			}
		}
		return num;
	}

	/**
	 * 计算Sting中的非中文数量
	 * 
	 * @param sum
	 * @return 非中文数量
	 */
	public static int countNonChinese(String sum){
		int num = 0;
		for(int i=0;i<sum.length();i++){
			String str_sum = String.valueOf(sum.charAt(i));
			byte[] b= str_sum.getBytes();
			if(b.length!=3){
				num++;
			}
		}
		return num;
	}

	/**
	 * 判断对象是否为null、空白或"null"
	 */
	public static boolean isBlank(Object obj) {
		// The "null" test uses obj.equals, so it matches a String "null" but not a StringBuilder
		// that holds the same text.
		if (obj == null || obj.toString().trim().length() == 0 || obj.equals("null"))
			return true;
		else
			return false;
	}

	/**
	 * isBlank的反义
	 */
	public static boolean isNotBlank(Object obj) {
		return !isBlank(obj);
	}

	/**
	 * The overload is chosen at compile time: isEmpty("  ") picks the String version and gives
	 * false, while isEmpty((Object) "  ") gives true.
	 */
	public static boolean isEmpty(Object obj) {
		return isBlank(obj);
	}

	public static boolean isNotEmpty(Object obj) {
		return isNotBlank(obj);
	}

	/**
	 * 获取长度,一个ASCII字符算一个长度,其他字符算两个长度
	 * 
	 * @param string
	 *            需要计算长度的字符串
	 * @return 字符串的长度
	 */
	public static int getDisplayLength(String string) {
		int i = 0;
		if (!TextUtils.isEmpty(string)) {
			for (char c : string.toCharArray()) {
				i++;
				// A non-ASCII char adds a second unit, so "a中" gives 3.
				if (!isAscii(c)) {
					i++;
				}
			}
		}
		return i;
	}

	/**
	 * 格式化
	 * 
	 * @return string(0.00)
	 */
	public static String formatDecimal(double value) {
		// DecimalFormat rounds half-even and uses the default locale's separator, so 0.125 gives
		// "0.12" and 1.5 gives "1.50".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(value);
	}

	/**
	 * 格式化字符串 -- 保留小数点两位。
	 */
	public static String formatTwoDecimals(String inString) {
		String resultStr = null;
		// Truncates rather than rounds: "3.456" gives "3.45", "3.4" is padded to "3.40", and "12"
		// becomes "12.00".
		if (inString.contains(".")) {
			int index = inString.indexOf(".");
			String outSide = inString.substring(0, index + 1);
			String inSide = inString.replace(outSide, "");
			while (inSide.length() < 2) {
				inSide += "0";
			}
			resultStr = inString.substring(0, index) + "." + inSide.substring(0, 2);
		} else {
			resultStr = inString + ".00";
		}
		return resultStr;
	}

	/**
	 * 判断是不是一个合法的acsii字符
	 * 
	 * @param c
	 *            需要检查的char
	 * @return true 是ASCII , false 不是ASCII
	 */
	public static boolean isAscii(char c) {
		return c / 128 == 0;
	}

	/**
	 * 
	 * 判断字符串是否含有中文字符或中文标点
	 */
	public static boolean containsChinese(String sources) {
		boolean hasChinese = false;
		for (char c : sources.toCharArray()) {
			Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
			// The punctuation and full-width blocks also hold non-Chinese characters, so "a—b"
			// with an em dash returns true.
			if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
					|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
					|| block == Character.UnicodeBlock.GENERAL_PUNCTUATION
					|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
					|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {

				hasChinese = true;
				break;
			}
		}
		return hasChinese;
	}

	public static String highlight(String d) {
		return "<font color=\"#cc3333\">" + d + "</font>";
	}

	/**
	 * 判断是否符合验证规则
	 * 
	 * @param pwd
	 */
	public static boolean isValidPassword(String pwd) {
		// Six to twenty ASCII letters or digits, not all of them digits: "abc123" and "abcdef"
		// pass, while "123456" and "abc12" fail.
		String rex = "^(?!(?:\\d*$))[A-Za-z0-9]{6,20}$";
		Pattern pat = Pattern.compile(rex);
		return pat.matcher(pwd).matches();
	}

	/**
	 * 传入字符编码，如果传入null或空白返回空字符串
	 */
	public static String urlEncode(String content) {
		try {
			// Blankness follows isBlank, so "null" and "  " both encode to "".
			if (StringUtils.isBlank(content)) {
				return "";
			} else {
				return URLEncoder.encode(content, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * null转为空字符串
	 */
	public static String nullToEmpty(String content) {
		return content == null ? "" : content;
	}

	/**
	 * 字符串集合，连接成一个字符串，逗号分隔
	 */
	public static String join(List<String> strings) {
		if (strings == null)
			return null;

		StringBuilder sb = new StringBuilder();
		boolean flag = false;
		for (String string : strings) {
			// flag skips the comma before the first item. Null items print as "null", and an empty
			// list gives "".
			if (flag) {
				sb.append(",");
			} else {
				flag = true;
			}
			sb.append(string);
		}
		return sb.toString();
	}

	public static int toInt(Object value, int defaultValue) {
		if (value != null) {
			try {
				// Integer.valueOf neither trims nor accepts decimals, so " 12" and "12.0" keep the
				// default.
				defaultValue = Integer.valueOf(value.toString());
			} catch (Exception nfe) {

			}
		}
		return defaultValue;
	}

	/**
	 * 是否在指定长度范围内
	 * 
	 * @param value
	 * @param min
	 * @param max
	 */
	public static boolean isLengthBetween(String value, int min, int max) {
		// Both bounds are inclusive, and an empty value fails even when min is 0.
		return !TextUtils.isEmpty(value) && value.length() >= min && value.length() <= max;
	}

	public static boolean toBoolean(Object value) {
		return value == null ? false : Boolean.valueOf(value.toString());
	}

	/**
	 * 判断是否为手机号
	 */
	public static boolean isPhoneNumber(String p) {
		String reg = "^([1])\\d{10}$";
		Pattern compile = Pattern.compile(reg);
		return compile.matcher(p).matches();
	}
	/**
	 * 本地地址转换为file://开头格式
	 */
	public static String toFileUrl(String value) {
		if (TextUtils.isEmpty(value)) {
			value = "";
		} else {
			if (!value.startsWith("file://") && !value.startsWith("http://") && !value.startsWith("https://"))
				value = "file://" + value;
		}
		return value;
	}

	/**
	 * 验证身份证号码
	 */
	public static boolean isIdCardNo(String cardId) {
		// Checks the layout only: seventeen digits, then a digit or an uppercase X, with no date
		// or check-digit test, so a lowercase x fails.
		String reg = "^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$";
		Pattern compile = Pattern.compile(reg);
		return compile.matcher(cardId).matches();
	}

	/**
	 * 计算显示宽度，可见ASCII字符算1，其他字符算2
	 */
	public static int countWidth(String str) {
		int w = 0;
		if (str != null) {
			int l = str.length();
			for (int i = 0; i < l; i++) {
				char ch = str.charAt(i);
				// Unlike getDisplayLength, control chars and DEL also count as 2, so a tab counts
				// 2 here but 1 there.
				if (ch < 32 || ch > 126) {
					w = w + 2;
				} else {
					w++;
				}
			}
		}
		return w;
	}

	/**
	 * 没有协议时补上http://
	 */
	public static String toHttpUrl(String url) {
		if (isEmpty(url)) {
			url = "";
		} else {
			if (!(url.startsWith("http://") || url.startsWith("https://"))) {
				url = "http://" + url;
			}
		}
		return url;
	}

}
