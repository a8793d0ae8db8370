/*
 * Integer codes that tell a follow screen which list it comes from: fans, follows or likes.
 */
package com.mimevio.shop.reconstract.user.follow.model;

public class FollowConstants {
	
	public static final int FROM_TYPE_FANS = 1;//粉丝
	
	public static final int FROM_TYPE_FOLLOW = 2;//关注
	
	public static final int FROM_TYPE_LIKES = 3;//喜欢
}
