/*
 * Live entry adapted to the home jump dispatch interface: type, link, title and share link are
 * constants (type 2 ignores the type field), and only the picture URL comes from data.
 */
package com.mimevio.shop.reconstract.nhome.model.a;

import com.mimevio.shop.reconstract.nhome.callback.IHomeJumpDispatch;

public class HomeLive_A implements IHomeJumpDispatch {

	public String pic;
	public int visitors;
	public int products;
	public int nums;
	public int type;

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public String getHref() {
		return "1";
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public String getShareLink() {
		return "";
	}

	@Override
	public String getPicUrl() {
		return pic;
	}
}
