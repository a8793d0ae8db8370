package com.mimevio.shop.util;

/**
 * 图片尺寸转化的类 _o -> _l _c -> _o
 */
public class ImageUrlConverter {
	/**
	 * 切换到大图层
	 */
	public static String toLargeImageUrl(String smallImageUrl) {
		if (smallImageUrl == null) {
			return null;
		}
		// Replaces only the last "_o", which is the size suffix.
		return replaceLast(smallImageUrl, "_o", "_l");
	}

	/**
	 * 切换到原图层
	 */
	public static String toOriginalImageUrl(String compressionImageUrl) {
		if (compressionImageUrl == null) {
			return null;
		}
		// Replaces only the last "_c" and the last "compression" in the URL.
		return replaceLast(replaceLast(compressionImageUrl, "_c", "_o"),
				"compression", "original");
	}

	static String replaceLast(String s, String target, String replacement) {
		int i = s.lastIndexOf(target);
		if (i < 0) {
			return s;
		}
		return s.substring(0, i) + replacement + s.substring(i + target.length());
	}
}
