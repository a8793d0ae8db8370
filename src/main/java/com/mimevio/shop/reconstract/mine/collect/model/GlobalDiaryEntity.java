/*
 * Serializable note record held by MyCollectDataItem.noteInfo and listed by GuessDiaryResult, with
 * three predicates that classify it by noteType.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import java.io.Serializable;

/**
 * 全球买手圈
 */
public class GlobalDiaryEntity implements Serializable {
    public String id;
    public String nickName;
    public int userId;
    public String content;
    public int level;
    public String label;
    public String userLogo;
    public String picUrl;
    public String url;
    public boolean isFavorite;
    public int favoriteCount;
    public int commentCount;
    public String description;
    public int position;
    public int noteType; // 2特卖、3长文、4视频
    public int noteSource;
    public String curKeyword;
    public int picCount;

    /**
     * Each check is an exact match, so any noteType other than 2, 3 or 4, including the default 0,
     * makes all three return false.
     */
    public boolean isLong() {
        return noteType == 3;
    }

    public boolean isSpecial() {
        return noteType == 2;
    }

    public boolean isVideo() {
        return noteType == 4;
    }
}
