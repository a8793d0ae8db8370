/*
 * Formats a byte count as megabytes with up to two decimals when it is above 1 MB, and otherwise
 * as whole kilobytes: 1572864 gives "1.5MB", and 1500 gives "1KB".
 */
package com.mimevio.shop.util;

import java.text.DecimalFormat;

public class SizeHelper {

    static final long OneK = 1024;
    static final long OneM = OneK * OneK ;
    /**
     * 将文件实际大小换成K。M 给出正确的记录大小
     */
    public static String getSize( long len){

        DecimalFormat df = new DecimalFormat("#.##");
        if(len > OneM)
            return df.format((double)len / (double)(OneM))  + "MB";
        return len / OneK + "KB";
    }
}
