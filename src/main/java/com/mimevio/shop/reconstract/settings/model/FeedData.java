/*
 * Feedback-type response holding a list of FeedType entries. getDefaultFeeds offers a built-in
 * list of five types for use without the server list.
 */
package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedData extends NewBaseResult {

	/*
	 *<FeedType> 问题类型列表（232 操作问题 233 页面问题 234 闪退/卡顿 235 优化建议 236 其他）
	 */

	public List<FeedType> list;

	/**
	 * Builds a new mutable list on every call, so setting isChecked on one result does not affect
	 * another.
	 */
	public static List<FeedType> getDefaultFeeds() {
		List<FeedType> list = new ArrayList<>();
		list.add(new FeedType(232, "操作问题"));
		list.add(new FeedType(233, "页面问题"));
		list.add(new FeedType(234, "闪退/卡顿"));
		list.add(new FeedType(235, "优化建议"));
		list.add(new FeedType(236, "其他"));
		return list;
	}

	public static class FeedType implements Serializable {

		public int id;
		public String text;

		public boolean isChecked;

		/**
		 * An id of -1 marks an unset type, the same default that FeedParams.typeId uses.
		 */
		public FeedType() {
			id = -1;
		}

		public FeedType(int id, String text) {
			this.id = id;
			this.text = text;;
		}
	}

}
