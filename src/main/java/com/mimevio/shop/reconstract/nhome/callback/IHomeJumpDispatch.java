/*
 * Read-only accessors for a share link, picture URL, type, href and title.
 */
package com.mimevio.shop.reconstract.nhome.callback;

public interface IHomeJumpDispatch {

	String getShareLink();

	String getPicUrl();

	int getType();

	String getHref();

	String getTitle();
}
