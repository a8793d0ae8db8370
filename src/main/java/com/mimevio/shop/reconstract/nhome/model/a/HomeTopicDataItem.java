/*
 * Result model for topic product sections: a topic holds selectable product groups and a
 * next-update time, and each group carries counts, a link, a follow flag and priced products.
 */
package com.mimevio.shop.reconstract.nhome.model.a;

import com.mimevio.shop.reconstract.base.NewBaseResult;
import com.mimevio.shop.reconstract.nhome.model.IPosInView;

import java.util.List;

public class HomeTopicDataItem extends NewBaseResult {

	public HomeTopic topic;

	public class HomeTopic {
		public List<SelectProduct> items;
		public long nextupdatetime;
	}

	public class SelectProduct implements IPosInView {
		public String id;
		public String theme;
		public int users;
		public int products;
		public String href;
		public List<TopicProduct> list;
		/**
		 * Row position written through setPosInView and read back as an int or a decimal string,
		 * e.g. 3 yields "3" from getPosInViewStr.
		 */
		public int posInView;
		public int topictype;

		public boolean follow;

		@Override
		public void setPosInView(int posInView) {
			this.posInView = posInView;
		}

		@Override
		public int getPosInView() {
			return posInView;
		}

		@Override
		public String getPosInViewStr() {
			return String.valueOf(posInView);
		}
	}

	public class TopicProduct {
		public String id;
		public float price;
		public String pic;
	}
}
