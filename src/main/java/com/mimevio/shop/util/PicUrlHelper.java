package com.mimevio.shop.util;

/**
 * 类描述：处理图片地址的逻辑
 */
public class PicUrlHelper {
    /**
     * 获取小图片地址
     */
    public static String getSmallPicUrl(String oriUrl) {
        // replace changes every occurrence, not only a suffix, e.g. "a_o.jpg" becomes "a_ls.jpg",
        // but an "_o" elsewhere in the URL changes too.
        return (oriUrl == null) ? null : oriUrl.replace("_o", "_ls").replace("original", "lists");
    }

    /**
     * 获取中等小图片地址
     */
    public static String getMSmallPicUrl(String oriUrl) {
        return (oriUrl == null) ? null : oriUrl.replace("_o", "_l");
    }


    public static String getTalkMaxPicUrl(String oriUrl) {
        // Maps compressed names back to originals, e.g. "x_c.jpg" becomes "x_o.jpg".
        return (oriUrl == null) ? null : oriUrl.replace("_c", "_o").replace("compression", "original");
    }
}
