/*
 * Response shared by CollectManager's product and note favorite-status queries, carrying a collect
 * flag along with note counts and ownership fields.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 收藏前查询产品结果实体
 */
public class CollectStatusEntity extends NewBaseResult {
    public boolean isCollect;
    public String noteId;
    public int favCount;
    public int commentNum;
    public boolean isFav;
    public boolean isOwner;
    public int noteStatus;
}
