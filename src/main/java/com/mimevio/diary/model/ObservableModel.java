/*
 * Serializable marker for one image: type 0 for a tag or 1 for a sticker, plus the image index.
 */
package com.mimevio.diary.model;

import java.io.Serializable;

public class ObservableModel implements Serializable {
    //0标记，1贴纸
    public int type;
    //第几张图片
    public int position;
}
