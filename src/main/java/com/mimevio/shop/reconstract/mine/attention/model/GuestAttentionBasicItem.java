package com.mimevio.shop.reconstract.mine.attention.model;

/**
 * The head of another user's topic: its name, text, owner and whether the user follows it.
 */
public class GuestAttentionBasicItem {

    public int id;
    public String name;
    public String description;
    public String userId;
    public String nickName;
    public String userLogo;
    public boolean bAttention;
}
