package com.mimevio.shop.reconstract.user.follow.model;

import java.io.Serializable;

/**
 * YMT用户model
 */
public class YMTUserInfoModel implements Serializable{
    public int ActivityStatus;//是否参与活动 int
    public String AddTime;//注册时间 string
    public String CountryName;//国家 string
    public String DiaryNum;//日记数量 string
    public String FansNum;//粉丝数量 string
    public String Flag;//符号标记 string
    public int FollowType;//关注类型 int
    public int IsReply;//是否可以私信 int
    public String LongPostTime;//升级个保镖时间 string
    /**
     * Holds the same codes as RelationStateEnum, so a received relation code can be copied in
     * directly.
     */
    public int UserFollowType;//0-未关注，1-已关注，2-被关注，3-互相关注
    public String UserId;//用户id string
    public String UserLogo;
    public String UserName;//用户昵称 string
    public int UserType;//用户类型 int
}
