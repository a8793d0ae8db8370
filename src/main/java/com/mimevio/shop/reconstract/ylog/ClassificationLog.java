/*
 * Records analytics events for the classification index page and its second-level page. Each
 * method builds a small string map for one user action and passes it to EventLogger. Clicks go
 * through logClick, exposures through logScroll and page displays through logShow, each with a
 * module name, the map and a page name. Most methods fix the page name to "classification_index"
 * or "classification_2rd", and the rest take it from the caller. Apart from the shared instance
 * the class keeps no state, so its methods can be called in any order.
 */
package com.mimevio.shop.reconstract.ylog;

import android.text.TextUtils;

import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页 
 *
 */
public class ClassificationLog {
	private static ClassificationLog instance;

	/**
	 * Creates the instance on the first call and returns the same object afterwards. The class
	 * declares no constructor, so other code can still create separate instances; these hold no
	 * state of their own.
	 */
	public static ClassificationLog getInstance() {
		if (instance == null) {
			instance = new ClassificationLog();
		}
		return instance;
	}

	/**
	 * 
	 * @方法描述：发现首页
	 */
	public void trackIndexPage() {
		// Page view with an empty module name and no target map. trackIndexPageView does the same
		// for a page name chosen by the caller.
		EventLogger.logShow("", null, "classification_index");
	}

	/**
	 * 
	 * @param moduleName
	 * @方法描述：发现切换tab 发现／专题／编辑精选
	 */
	public void trackIndexTab(String moduleName) {
		Map<String, String> target = new HashMap<>();
		// The tab name is stored as given, and a null moduleName becomes a null value, which
		// HashMap allows.
		target.put("sub_module_name", moduleName);
		EventLogger.logClick("tab", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：编辑精选品牌点击
	 */
	public void trackEditListClick(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "edit_list");
		// The id argument is stored under "categoryid", while the brand list methods store theirs
		// under "brand_id".
		target.put("categoryid", brandId);
		// pos arrives as an already formatted string, so the caller decides how positions are
		// numbered.
		target.put("module_index", pos);
		EventLogger.logClick("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：编辑精选品牌曝光
	 */
	public void trackEditListExposure(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "edit_list");
		target.put("categoryid", brandId);
		target.put("module_index", pos);
		// Exposure counterpart of trackEditListClick: same keys and module, sent through logScroll
		// instead of logClick.
		EventLogger.logScroll("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：编辑精选（大图）
	 */
	public void trackBigListClick(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		// big_list and small_list events differ from edit_list only in this sub_module_name value.
		target.put("sub_module_name", "big_list");
		target.put("categoryid", brandId);
		target.put("module_index", pos);
		EventLogger.logClick("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：编辑精选（大图->曝光）
	 */
	public void trackBigListExposure(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "big_list");
		target.put("categoryid", brandId);
		target.put("module_index", pos);
		EventLogger.logScroll("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：编辑精选大图小模块（小图）
	 */
	public void trackSmallListClick(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "small_list");
		target.put("categoryid", brandId);
		target.put("module_index", pos);
		EventLogger.logClick("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：编辑精选大图小模块（小图曝光）
	 */
	public void trackSmallListExposure(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "small_list");
		target.put("categoryid", brandId);
		target.put("module_index", pos);
		EventLogger.logScroll("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：专题点击
	 */
	public void trackSpecialTopicListClick(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "special_topic_list");
		// For topics the id goes under "subject_id", the same key the topic product and topic info
		// methods use.
		target.put("subject_id", brandId);
		target.put("module_index", pos);
		EventLogger.logClick("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：专题商品曝光
	 */
	public void trackSpecialTopicProductsExposure(List<String> products, String subjectid, String pos) {
		// A null or empty list logs nothing. Otherwise each product gets one exposure event in a
		// fresh map with the same subject id and pos, so a list of 3 products gives 3 logScroll
		// calls.
		if (products != null && products.size() != 0) {
			for (String product : products) {
				Map<String, String> target = new HashMap<>();
				target.put("sub_module_name", "product");
				target.put("sproductid", product);
				target.put("subject_id", subjectid);
				target.put("module_index", pos);
				// The module here is "special_topic_list" rather than "content", with "product" as
				// the sub-module.
				EventLogger.logScroll("special_topic_list", target, "classification_index");
			}
		}
	}

	/**
	 * 
	 * @方法描述：专题商品点击
	 */
	public void trackSpecialTopicProductClick(String product, String subjectid, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "product");
		target.put("sproductid", product);
		target.put("subject_id", subjectid);
		target.put("module_index", pos);
		EventLogger.logClick("special_topic_list", target, "classification_index");
	}

	/**
	 * 
	 * @param subjectid
	 * @方法描述：专题介绍曝光
	 */
	public void trackTopicInfoExposure(String subjectid, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "topicinfo");
		target.put("subject_id", subjectid);
		target.put("module_index", pos);
		EventLogger.logScroll("special_topic_list", target, "classification_index");
	}

	/**
	 * 
	 * @param subjectid
	 * @方法描述：专题介绍点击
	 */
	public void trackTopicInfoClick(String subjectid) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "topicinfo");
		target.put("subject_id", subjectid);
		// Unlike the topic info exposure, this click carries no module_index because the method
		// takes no position.
		EventLogger.logClick("special_topic_list", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：品牌点击
	 */
	public void trackBrandListClick(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "brand_list");
		target.put("brand_id", brandId);
		target.put("module_index", pos);
		EventLogger.logClick("content", target, "classification_index");
	}

	/**
	 * 
	 * @方法描述：品牌曝光
	 */
	public void trackBrandListExposure(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "brand_list");
		target.put("brand_id", brandId);
		target.put("module_index", pos);
		EventLogger.logScroll("content", target, "classification_index");
	}

	/**
	 * 
	 * @param pageviewname
	 * @方法描述：首页pageview
	 */
	public void trackIndexPageView(String pageviewname) {
		// Same as trackIndexPage, but with the page name supplied by the caller.
		EventLogger.logShow("", null, pageviewname);
	}

	/**
	 * 
	 * @param pageviewname
	 * @描述：关注Tab点击
	 */
	public void trackFollowPage(String pageviewname) {
		// Sends only the "follow" module and the given page, with no target map.
		EventLogger.logClick("follow", null, pageviewname);
	}

	/**
	 * 
	 * @param categoryId
	 * @param brandId
	 * @param pageviewname
	 * @描述：超级码头曝光
	 */
	public void trackYeziExposure(String categoryId, String brandId, String pageviewname) {
		Map<String, String> target = new HashMap<>();
		// The exposure adds only non-empty ids. With categoryId "" and brandId "42", the map holds
		// only brand_id. The click method below puts both keys even when they are empty or null.
		if (!TextUtils.isEmpty(categoryId)) {
			target.put("categoryid", categoryId);
		}
		if (!TextUtils.isEmpty(brandId)) {
			target.put("brand_id", brandId);
		}
		EventLogger.logScroll("yezi", target, pageviewname);
	}

	/**
	 * 
	 * @param categoryId
	 * @param brandId
	 * @param pageviewname
	 * @描述：超级码头点击
	 */
	public void trackYeziClick(String categoryId, String brandId, String pageviewname) {
		Map<String, String> target = new HashMap<>();
		target.put("categoryid", categoryId);
		target.put("brand_id", brandId);
		EventLogger.logClick("yezi", target, pageviewname);
	}

	/**
	 * 
	 * @param pageviewname
	 * @描述：发现首页发一文点击
	 */
	public void trackNote(String pageviewname) {
		EventLogger.logClick("note", null, pageviewname);
	}

	/**
	 * 
	 * @param pageviewname
	 * @描述：发现首页／筛选／全部物流点击
	 */
	public void trackShippingFilter(String pageviewname) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "shipping");
		// Shipping and country filter clicks share the "filters" module and differ only in
		// sub_module_name.
		EventLogger.logClick("filters", target, pageviewname);
	}

	/**
	 * 
	 * @param pageviewname
	 * @描述：发现首页／筛选／全部国家点击
	 */
	public void trackCountryFilter(String pageviewname) {
		Map<String, String> target = new HashMap<>();
		target.put("sub_module_name", "country");
		EventLogger.logClick("filters", target, pageviewname);
	}

	/**
	 * 
	 * @param spid
	 * @param pos
	 * @param keyword
	 * @param pageViewName
	 * @description product_list点击
	 */
	public void trackProductListClick(String spid, String pos, String keyword, String pageViewName) {
		// There is no sub_module_name here; module "product_list" plus the keyword describe the
		// event on the caller's page.
		Map<String, String> target = new HashMap<>();
		target.put("sproductid", spid);
		target.put("module_index", pos);
		target.put("keyword", keyword);
		EventLogger.logClick("product_list", target, pageViewName);
	}

	/**
	 * 
	 * @description 2rd页面展示
	 */
	public void trackClassification2rdPage() {
		EventLogger.logShow("", null, "classification_2rd");
	}

	/**
	 * 
	 * @param brandId
	 * @param pos
	 * @description 2rd页面 /group 栏点击
	 */
	public void trackGroupListClick(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		// Second-level group entries record their id as "categoryid" under module "group" on page
		// "classification_2rd".
		target.put("categoryid", brandId);
		target.put("module_index", pos);
		EventLogger.logClick("group", target, "classification_2rd");
	}

	/**
	 * 
	 * @param brandId
	 * @param pos
	 * @description 2rd页面 /group 栏曝光
	 */
	public void trackGroupListExposure(String brandId, String pos) {
		Map<String, String> target = new HashMap<>();
		target.put("categoryid", brandId);
		target.put("module_index", pos);
		EventLogger.logScroll("group", target, "classification_2rd");
	}

}
