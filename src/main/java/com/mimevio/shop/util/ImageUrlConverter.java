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
		// Replaces every "_o" in the string, not just the size suffix.
		return smallImageUrl.replace("_o", "_l");
	}

	/**
	 * 切换到原图层
	 */
	public static String toOriginalImageUrl(String compressionImageUrl) {
		if (compressionImageUrl == null) {
			return null;
		}
		// Replaces every "_c" and every "compression" anywhere in the URL.
		return compressionImageUrl.replace("_c", "_o").replace("compression",
				"original");
	}
}
