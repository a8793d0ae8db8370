/*
 * Turns topic responses into an ordered list of typed adapter items: a type 0 header, rows of up
 * to two products (type 1) each preceded by a type 3 divider, and a type 5 more button. Related
 * topics add a type 4 divider and then type 2 items. Product rows are inserted at a running index,
 * so they sit above items added later without a position. The first-load flag, counters and share
 * strings carry over between pages until resetDataEngine.
 */
package com.mimevio.shop.reconstract.topic.manager;

import com.mimevio.shop.reconstract.nhome.manager.BaseDataEngine;
import com.mimevio.shop.reconstract.topic.adapter.TopicCombineAdapter;
import com.mimevio.shop.reconstract.topic.model.TopicCombineHeaderEntity;
import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.reconstract.topic.model.TopicRelativeEntity;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑 首页的专辑数据解析，不需要通过分组序号解析数据，只需要按照服务器的数据顺序解析
 */
public class TopicCombineDataEngine extends BaseDataEngine<TopicCombineAdapter> {

	/**
	 * 第一次加载数据
	 */
	private boolean isFirstTimeLoadData = true;
	
	/**
	 * 已加载的商品数量
	 */
	private int productsCount = 0;
	
	/**
	 * 商品中插入的index位置
	 */
	private int productInsertIndex = 0;
	
	/**
	 * 分享的内容
	 */
	private String shareContent = "";

	/**
	 * 分享的图片
	 */
	private String sharePicUrl = "";

	/**
	 * 分享的标题
	 */
	private String shareTitle = "";
	
	public TopicCombineDataEngine(TopicCombineAdapter adapter) {
		super(adapter);
	}
	
	/**
	 * 刷新数据时重置数据引擎，清除数据
	 */
	public void resetDataEngine() {
		// The counters and flag are reset together with the data; otherwise the next load would
		// skip the header and offset product positions by the old count.
		productInsertIndex = 0;
		productsCount = 0;
		isFirstTimeLoadData = true;
		cleanData();
	}

	@Override
	protected boolean parseData(Object parseObj, boolean isFromCache) {
		
		// Only related-topic responses take this path. Any other object returns false and leaves
		// the list untouched; product pages go through parseTopicProductData instead.
		return parseObj instanceof TopicRelativeEntity ? parseRelativeTopicData((TopicRelativeEntity)parseObj) : false;
	}
	
	/**
	 * 解析专辑商品数据
	 * @param result
	 * @param isLastPage 是否为最后一页
	 * @return
	 */
	public boolean parseTopicProductData(TopicCombineProductEntity result, boolean isLastPage) {
		// Both steps run before their results are combined, so products are added even when no
		// header is built. Once a paged load clears the flag, the header step yields false, and
		// this returns false even if products were added.
		boolean isParseTitleSuccess = composeHeaderData(result);
		boolean isParseProductSuccess = composeProductData(result, isLastPage);
		
		return isParseTitleSuccess && isParseProductSuccess;
	}
	
	/**
	 * 解析相关专辑数据
	 * @param result
	 * @return
	 */
	private boolean parseRelativeTopicData(TopicRelativeEntity result) {
		boolean isParsedData = false;
		// A missing or empty item list adds nothing, not even the divider, and reports false.
		if (result != null && result.topic != null && result.topic.items != null && !result.topic.items.isEmpty()) {
			addTopicDividerView();
			for (int i = 0; i < result.topic.items.size(); i++) {
				// With three items this adds types 4, 2, 3, 2, 3, 2; the type 3 dividers (show
				// type 1) go only between items.
				YMTAdapterDataItem dataItem = new YMTAdapterDataItem(2, result.topic.items.get(i));
				insertData(dataItem);
				if (i != result.topic.items.size() - 1) {
					addDividerView(1);
				}
			}
			isParsedData = true;
		}
		
		return isParsedData;
	}
	
	/**
	 * 第一次加载数据时添加头信息
	 * @param result
	 * @return
	 */
	private boolean composeHeaderData(TopicCombineProductEntity result) {
		boolean isParseSuccess = true;
		// The header is built only while the first-load flag is set. A null result or a later page
		// returns false and adds no header.
		if (isFirstTimeLoadData && result != null) {
			TopicCombineHeaderEntity titleData = new TopicCombineHeaderEntity();
			titleData.desc = result.desc;
			titleData.id = result.id;
			titleData.pic = result.pic;
			titleData.theme = result.theme;
			titleData.products = result.products;
			titleData.follow = result.follow;
			titleData.topictype = result.topictype;
			shareTitle = result.theme;
			shareContent = result.desc;
			adapter.updateItemViewRefreshDataState(0, true);
			YMTAdapterDataItem dataItem = new YMTAdapterDataItem(0, titleData);
			insertData(dataItem);
			// Moves the product insertion point past the header and any earlier items, so rows
			// land right after them.
			productInsertIndex += getDataListSize();
		} else {
			isParseSuccess = false;
		}
		
		return isParseSuccess;
	}
	
	/**
	 * 添加商品数据
	 * @param products
	 * @param isLastPage 是否为最后一页
	 * @return
	 */
	private boolean composeProductData(TopicCombineProductEntity products, boolean isLastPage) {
		// A null or empty list adds nothing, leaves the counters unchanged and returns false.
		boolean isParseSuccess = products != null && products.list != null && !products.list.isEmpty();
		if (isParseSuccess) {
			List<TopicCombineProductEntity.TopicCombineProduct> totalList = products.list;
			// Steps by two. With five products the sublists are [0,2), [2,4) and [4,5): two full
			// rows and one single-product row.
			for (int i = 0; i < totalList.size(); i += 2) {
				List<TopicCombineProductEntity.TopicCombineProduct> tempList = totalList.subList(i, Math.min(totalList.size(), i + 2)); //由于后界取不到，取到size-1
				// Only the first product of the first non-empty page sets the share picture.
				if (i == 0 && productsCount == 0) {
					//取第一个商品图作为分享图片
					sharePicUrl = totalList.get(0).pic;
				}
				for (int j = 0; j < tempList.size(); j++) {
					// posInView counts across pages. With 10 products already loaded, this page's
					// five get 10 to 14.
					tempList.get(j).posInView = i + j + productsCount; //商品在列表中的下标
					tempList.get(j).topicId = String.valueOf(products.id); //更新专辑id
				}
				List<TopicCombineProductEntity.TopicCombineProduct> datas = new ArrayList<TopicCombineProductEntity.TopicCombineProduct>();
				datas.addAll(tempList); //赋值给新的引用，防止修改同一个引用
				// Each row takes two slots at the insertion point, divider first and then
				// products, and the index moves past both. Starting from 1, three rows fill
				// positions 1 to 6 and leave the index at 7.
				addDividerView(productInsertIndex, 0);
				productInsertIndex++;
				YMTAdapterDataItem dataItem = new YMTAdapterDataItem(1, datas);
				insertData(productInsertIndex, dataItem);
				productInsertIndex++;
			}
			shouldShowMoreButton(isLastPage);
			// Adds the full page size, not the row count, so the next page's posInView continues
			// from here.
			productsCount += products.list.size();
		}
		
		return isParseSuccess;
	}
	
	private void shouldShowMoreButton(boolean isLastPage) {
		// The button is added once, on the first page that isn't the last. This is the only place
		// the flag is cleared, so a first page that is also the last leaves it set.
		if (isFirstTimeLoadData && !isLastPage) {
			isFirstTimeLoadData = false;
			YMTAdapterDataItem dataItem = new YMTAdapterDataItem(5, null);
			insertData(dataItem);
		}
		if (isLastPage) {
			// On the last page, every type 5 item is deleted, including one added by an earlier
			// page.
			removeMoreProductBtn();
		}
	}
	
	/**
	 * 最后一页时移除查看更多按钮
	 */
	private void removeMoreProductBtn() {
		deleteDataByAdapterType(5);
	}
	
	/**
	 * 添加商品与专辑之间的分割线
	 */
	private void addTopicDividerView() {
		YMTAdapterDataItem dataItem = new YMTAdapterDataItem(4, null);
		insertData(dataItem);
	}
	
	private void addDividerView(int start, int showType) {
		YMTAdapterDataItem dataItem = new YMTAdapterDataItem(3, Integer.valueOf(showType));
		insertData(start, dataItem);
	}
	
	private void addDividerView(int showType) {
		YMTAdapterDataItem dataItem = new YMTAdapterDataItem(3, Integer.valueOf(showType));
		insertData(dataItem);
	}
	
	public String getShareContent(){
		return shareContent;
	}
	
	public String getSharePicUrl(){
		return sharePicUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}
}
