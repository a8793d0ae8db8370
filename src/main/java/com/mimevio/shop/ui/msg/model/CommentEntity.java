package com.mimevio.shop.ui.msg.model;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.ui.msg.MsgHelper;

import java.io.Serializable;

/**
 *
 * 聊天模块
 *
 */
public class CommentEntity implements Serializable {

    public CommentEntity() {
    }

    // 评论编号
    @SerializedName("CommentId")
    public String commentId = null;

    // 评论用户Id
    @SerializedName("UserId")
    public String userId = null;

    // 评论用户名
    @SerializedName("UserName")
    public String userName = null;

    // 评论用户logo
    @SerializedName("UserLogo")
    public String userLogo = null;

    // 回复Id
    @SerializedName("ToUserId")
    public String toUserId = null;

    // 回复人名字
    @SerializedName("ToUserName")
    public String toUserName = null;

    // 评论目标类型 1.活动 3.产品 4.订单
    @SerializedName("ObjectType")
    public int commentObjectType = 0;

    // 评论目标Id
    @SerializedName("ObjectId")
    public String commentObjectId = null;

    // 图片地址
    @SerializedName("PicUrl")
    public String picUrl = null;

    // 评论内容
    @SerializedName("Content")
    public String content = null;

    // 评论日期
    @SerializedName("AddTime")
    public String addTime = null;

    // 评论时间戳
    @SerializedName("LongAddTime")
    public long longAddTime = 0;

    // 评论返利方式 1：积分 2：现金
    @SerializedName("CommentBackWay")
    public int commentBackWay = 0;

    // 版本
    @SerializedName("Version")
    public String version = null;

    // 是否匿名
    public boolean isAnonymity = false;

    public String getDate() {
        return MsgHelper.formatRelativeTime(longAddTime);
    }
}
