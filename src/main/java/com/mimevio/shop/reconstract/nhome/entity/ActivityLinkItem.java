/*
 * Read-only contract for a linked item: its href, share link, title and an integer type.
 */
package com.mimevio.shop.reconstract.nhome.entity;

/**
 * 关联链接实体
 */
public interface ActivityLinkItem {

    public String getHref();

    public String getShareLink();

    public String getTitle();

    public int getType();

}
