package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品笔记详情
 */
public class ProductNoteDataItem implements Serializable {

    /**
     * Both pics and picList hold note pictures. Code reading images has to pick one of them,
     * because nothing here keeps them in sync.
     */
    public String id;
    public String posterId;// 发帖人Id
    public String posterAvatar;// 发帖人头像
    public String posterName;// 发帖人昵称
    public String productId;// 商品Id
    public long joinTime;// 入驻时间
    public long postTime;// 发帖时间
    public float evaluation;// 平均评分
    public String content;// 笔记内容
    public String catalogInfo;// 分类信息
    public List<String> pics;// 笔记图片集合
    public List<String> picList;// 笔记图片集合
    public String reply;// 笔记回复
}
