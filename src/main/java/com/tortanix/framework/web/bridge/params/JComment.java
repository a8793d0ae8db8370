package com.tortanix.framework.web.bridge.params;

public class JComment {
    // 1 商品  2 用户图 3 笔记
    public int objectType;
    // 1: objectId，即 ProductId
    // 2: objectId，即 SellerNoteId
    // 3: objectId，即 SellerNoteId
    public String objectId;
    // 回复某条评论
    public String replyCommentId;
    public String replyUserName;
}
