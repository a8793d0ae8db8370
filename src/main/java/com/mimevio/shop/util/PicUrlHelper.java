package com.mimevio.shop.util;

/**
 * 类描述：处理图片地址的逻辑
 */
public class PicUrlHelper {
    /**
     * 获取小图片地址
     */
    public static String getSmallPicUrl(String oriUrl) {
        // Only the last "_o", the size suffix, changes, e.g. "a_o.jpg" becomes "a_ls.jpg"; an
        // "_o" elsewhere in the URL stays.
        return (oriUrl == null) ? null : ImageUrlConverter.replaceLast(ImageUrlConverter.replaceLast(oriUrl, "_o", "_ls"), "original", "lists");
    }

    /**
     * 获取中等小图片地址
     */
    public static String getMSmallPicUrl(String oriUrl) {
        return ImageUrlConverter.toLargeImageUrl(oriUrl);
    }


    public static String getTalkMaxPicUrl(String oriUrl) {
        // Maps compressed names back to originals, e.g. "x_c.jpg" becomes "x_o.jpg".
        return ImageUrlConverter.toOriginalImageUrl(oriUrl);
    }
}
