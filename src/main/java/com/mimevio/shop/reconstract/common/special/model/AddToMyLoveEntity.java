/*
 * Serializable payload of the praise replies: praise state, praise count, comment count and a
 * type.
 */
package com.mimevio.shop.reconstract.common.special.model;

import java.io.Serializable;

/**
 * description:我的爱心列表实体
 */
public class AddToMyLoveEntity implements Serializable {

    public boolean IsPraise;    // 点赞状态
    public int PraiseNum;        // 我的爱心数量
    public int CommentNum;      // 评论数量

    /**
     * Type starts at -1 and keeps that value unless one is assigned.
     */
    public int Type = -1;        // 爱心类型


}
