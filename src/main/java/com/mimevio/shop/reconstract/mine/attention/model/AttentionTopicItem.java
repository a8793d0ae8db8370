package com.mimevio.shop.reconstract.mine.attention.model;

import java.util.List;

/**
 * One topic (a user-made collection) of a topic list.
 */
public class AttentionTopicItem {

    public int id;
    public String title;
    public int type; // 107 有笔记的话题
    public List<String> picList;
    public int userNum;
    public int prodCount;
    public int noteCount;
    public long addTime;
    public boolean isRecom; // 推荐话题
    public boolean IsSelected; // 编辑模式下被选中
}
