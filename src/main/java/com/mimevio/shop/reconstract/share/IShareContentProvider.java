/*
 * Defines the text, link, picture address and title a share needs, each chosen per target
 * platform.
 */
package com.mimevio.shop.reconstract.share;

import com.mimevio.shop.reconstract.share.model.PlatformType;

public interface IShareContentProvider {
	String getShareText(PlatformType type);
	String getShareUrl(PlatformType type);
	String getSharePicUrl(PlatformType type);
	String getTitle(PlatformType type);
}
