package com.mimevio.shop.cases.home;

/**
 * 收藏 -> 我关注的直播
 */
public class FavorateMyLiveCase {
}
