/*
 * Parses specification strings that may carry a '#' colour value and an '@'-separated type.
 * Returns the display name, the parsed colour or the stripped value, and renames one size key.
 */
package com.mimevio.shop.util;

import android.graphics.Color;

public class SpecifHelper {

    /**
     * 获取规格名称，如：紫色#90c54b#@颜色
     * @param specifName 带颜色值的规格名称
     */
    public static String getRealSpecifName(String specifName){
        String entityName = specifName;
        // Only strings with a '#' after the first character are changed; the regex removes the
        // first run of '#' together with the word characters that follow it.
        if (specifName!= null && specifName.indexOf("#") > 0){
            entityName= specifName.replaceFirst("#+\\w*", "");
        }
        return  entityName;
    }
    /**
     * 获取规格的颜色值，如：紫色#90c54b#@颜色
     * @param specifName 带颜色值的规格名称
     */
    public static int getSpecifColor(String specifName){
        if (specifName!= null && specifName.indexOf("#") > 0){
            String color = specifName.substring(specifName.indexOf("#"));
            color = color.replaceFirst("^(#[^#]*)#.*$", "$1");
            color = color.replaceFirst("(0[x,X])+","");
            return Color.parseColor(color);
        }
        return 0;
    }

    public static String getSpecifKeyValueIgnoreType(String originKeyValue){
        if (originKeyValue != null){
            // Removes the first run of word characters followed by one or more '@'; null input
            // returns null.
            return originKeyValue.replaceFirst("\\w*@+","");
        }
        return null;
    }
    public static String getCompatibleSpecifKey(String oriKey){
        if(oriKey != null){
            // Every occurrence of "尺码" becomes "尺寸"; null input stays null.
            return oriKey.replace("尺码","尺寸");
        }
        return null;
    }
}
