/*
 * Records analytics events for the home page, always under page name "app_home_page". Exposures go
 * to EventLogger.logScroll and clicks to logClick, except the top navigation tab exposure, which
 * goes to logSlip. Every event except trackMoreOthersBuyClick and trackNewCustomerExposure carries
 * a "tab_id" entry. Many methods start from buildTabMap and add their own keys; the rest build the
 * map by hand with the same key. The only state is the lazily created instance, reached through
 * getInstance because the constructor is private.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;

/**
 * 首页埋点辅助类
 *
 */
public class HomePageLog {

	private static HomePageLog instance;

	/**
	 * Private, so code outside the class can obtain an instance only through getInstance.
	 */
	private HomePageLog() {
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static HomePageLog getInstance() {
		if (instance == null) {
			instance = new HomePageLog();
		}
		return instance;
	}

	/**
	 * 创建带tab id的参数表
	 * @param tabId
	 * @return 参数表
	 */
	private HashMap<String, String> buildTabMap(String tabId) {
		// Each call returns a new map, so callers can add keys without touching other events. A
		// null tabId is stored as a null value.
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("tab_id", tabId);
		return target;
	}

	/**
	 * 
	 * @param kjtID
	 * @param tabId
	 * @描述：跨界团商品曝光
	 */
	public void trackKjtProductExposure(String kjtID, String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("kjt_id", kjtID);
		target.put("sub_module_name", "product");
		// The kjt product exposure records no product id, only the kjt id and "product" as the
		// sub-module; the click below adds "sproductid".
		EventLogger.logScroll("kjt", target, "app_home_page");
	}

	/**
	 * 
	 * @param kjtID
	 * @param tabId
	 * @param spid
	 * @描述：跨界团商品点击
	 */
	public void trackKjtProductClick(String kjtID, String tabId, String spid) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("kjt_id", kjtID);
		target.put("sproductid", spid);
		target.put("sub_module_name", "product");
		EventLogger.logClick("kjt", target, "app_home_page");
	}

	/**
	 * 
	 * @param tabId
	 * @描述：跨界团更多跨界团点击
	 */
	public void trackMoreKjtClick(String tabId) {
		// "More" links carry only the tab and a sub_module_name, with no item ids.
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("sub_module_name", "more_kjt");
		EventLogger.logClick("kjt", target, "app_home_page");
	}

	/**
	 * 降价团广告位曝光
	 * @param yhtID
	 * @param tabId
	 */
	public void trackYhtBannerExposure(String yhtID, String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("yht_id", yhtID);
		target.put("sub_module_name", "banner");
		EventLogger.logScroll("yht", target, "app_home_page");
	}

	/**
	 * 降价团广告位点击
	 * @param yhtID
	 * @param tabId
	 */
	public void trackYhtBannerClick(String yhtID, String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("yht_id", yhtID);
		target.put("sub_module_name", "banner");
		EventLogger.logClick("yht", target, "app_home_page");
	}

	/**
	 * 
	 * @param yhtID
	 * @param spid
	 * @param index
	 * @param tabId
	 * @描述：降价团商品曝光
	 */
	public void trackYhtProductExposure(String yhtID, String spid, String index, String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("yht_id", yhtID);
		target.put("sproductid", spid);
		// index is the product's position string, stored under the same "module_index" key the
		// other lists use for pos.
		target.put("module_index", index);
		target.put("sub_module_name", "product");
		EventLogger.logScroll("yht", target, "app_home_page");
	}

	/**
	 * 
	 * @param yhtID
	 * @param spid
	 * @param index
	 * @param tabId
	 * @描述：降价团商品点击
	 */
	public void trackYhtProductClick(String yhtID, String spid, String index, String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("yht_id", yhtID);
		target.put("sproductid", spid);
		target.put("module_index", index);
		target.put("sub_module_name", "product");
		EventLogger.logClick("yht", target, "app_home_page");

	}

	/**
	 * 
	 * @param tabId
	 * @描述：降价团更多商品点击
	 */
	public void trackMoreYhtProductClick(String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("sub_module_name", "more_product");
		EventLogger.logClick("yht", target, "app_home_page");
	}

	/**
	 * 
	 * @param productID
	 * @param pos
	 * @param tabId
	 * @描述：别人都在买商品曝光
	 */
	public void trackOthersBuyExposure(String productID, String pos, String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("sproductid", productID);
		target.put("module_index", pos);
		EventLogger.logScroll("others_buy", target, "app_home_page");
	}

	/**
	 * 
	 * @param productID
	 * @param pos
	 * @param tabId
	 * @描述：别人都在买商品点击
	 */
	public void trackOthersBuyClick(String productID, String pos, String tabId) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("sproductid", productID);
		target.put("module_index", pos);
		EventLogger.logClick("others_buy", target, "app_home_page");
	}

	/**
	 * 
	 * @param tabId
	 * @param pos
	 * @描述：上部tab导航曝光
	 */
	public void trackNavTabExposure(String tabId, String pos) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("module_index", pos);
		// Nav tab exposure is the only event in this class sent through logSlip rather than
		// logScroll.
		EventLogger.logSlip("nav_tab", target, "app_home_page");
	}

	/**
	 * 
	 * @param tabId
	 * @param pos
	 * @描述：上部tab导航点击
	 */
	public void trackNavTabClick(String tabId, String pos) {
		HashMap<String, String> target = buildTabMap(tabId);
		target.put("module_index", pos);
		EventLogger.logClick("nav_tab", target, "app_home_page");
	}

	/**
	 * 
	 * @描述：别人都在买更多宝贝点击
	 */
	public void trackMoreOthersBuyClick() {
		// Passes a null map, so this click records no tab_id.
		EventLogger.logClick("more_others_buy", null, "app_home_page");
	}

	/**
	 * 猜你喜欢专享价点击
	 * @param productID
	 * @param pageViewName
	 */
	public void trackMaybeLikeZxsClick(String productID, String pageViewName) {
		// The caller's pageViewName ends up as the "tab_id" value, not as the page name; the page
		// is always "app_home_page".
		HashMap<String, String> target = buildTabMap(pageViewName);
		target.put("sproductid", productID);
		target.put("sub_module_name", "zxs");
		EventLogger.logClick("maybe_like_list", target, "app_home_page");
	}

	/**
	 * 猜你喜欢买贵织限点击
	 * @param productID
	 * @param pageViewName
	 */
	public void trackMaybeLikeBgxqClick(String productID, String pageViewName) {
		HashMap<String, String> target = buildTabMap(pageViewName);
		target.put("sproductid", productID);
		target.put("sub_module_name", "bgxq");
		EventLogger.logClick("maybe_like_list", target, "app_home_page");
	}

	/**
	 * 专题买贵织限商品点击
	 * @param subject_id
	 * @param pageViewName
	 */
	public void trackTopicBgxqClick(String subject_id, String pageViewName) {
		HashMap<String, String> target = buildTabMap(pageViewName);
		target.put("subject_id", subject_id);
		target.put("sub_module_name", "bgxq");
		EventLogger.logClick("special_topic_list", target, "app_home_page");
	}

	/**
	 * 
	 * @param pageViewName
	 * @描述：新用户通知点击
	 */
	public void trackNewCustomerClick(String pageViewName) {
		// The map holds only tab_id, set from pageViewName.
		EventLogger.logClick("new_customer", buildTabMap(pageViewName), "app_home_page");
	}

	/**
	 * 
	 * @描述：新用户曝光
	 */
	public void trackNewCustomerExposure() {
		// Sends an empty, non-null map, unlike the click above, which records tab_id.
		EventLogger.logScroll("new_customer", new HashMap<String, String>(), "app_home_page");
	}

	/**
	 * 发现sid 顶部广告轮播
	 * @param bannerId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackBannerExposure(String bannerId, String pos, String pageViewName) {
		// Built by hand instead of with buildTabMap, but it writes the same "tab_id" key holding
		// pageViewName.
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("bannerid", bannerId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logScroll("banner", target, "app_home_page");
	}

	/**
	 * 
	 * @param bannerId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackBannerClick(String bannerId, String pos, String pageViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("bannerid", bannerId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logClick("banner", target, "app_home_page");
	}

	/**
	 * 
	 * @描述   限时抢购 曝光
	 * @param spid
	 * @param paveViewName
	 */
	public void trackLimitedProductExposure(String spid, String paveViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("sproductid", spid);
		// Limited-product events record only the product and the tab, with no position.
		target.put("tab_id", paveViewName);
		EventLogger.logScroll("limited_products", target, "app_home_page");
	}

	/**
	 * 点击
	 * @param spid
	 * @param paveViewName
	 */
	public void trackLimitedProductClick(String spid, String paveViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("sproductid", spid);
		target.put("tab_id", paveViewName);
		EventLogger.logClick("limited_products", target, "app_home_page");
	}

	/**
	 * 
	 * @描述			限时抢购 曝光
	 */
	public void trackDiscountMomentsExposure(String yht_id, String spid, String index, String paveViewName) {
		// Discount-moment events use the same keys as the yht product events plus tab_id, but
		// under module "discount_moments".
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("yht_id", yht_id);
		target.put("sproductid", spid);
		target.put("module_index", index);
		target.put("tab_id", paveViewName);
		target.put("sub_module_name", "product");
		EventLogger.logScroll("discount_moments", target, "app_home_page");
	}

	/**
	 * 
	 * @param spid
	 * @param paveViewName
	 */
	public void trackDiscountMomentsClick(String yht_id, String spid, String index, String paveViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("yht_id", yht_id);
		target.put("sproductid", spid);
		target.put("module_index", index);
		target.put("tab_id", paveViewName);
		target.put("sub_module_name", "product");
		EventLogger.logClick("discount_moments", target, "app_home_page");
	}

	/**
	 * 
	 * @描述			限时抢购 更多按钮点击
	 * @param paveViewName
	 */
	public void trackMoreDiscountMomentsClick(String paveViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("tab_id", paveViewName);
		// Like trackMoreYhtProductClick, this uses sub_module_name "more_product", here under the
		// discount_moments module.
		target.put("sub_module_name", "more_product");
		EventLogger.logClick("discount_moments", target, "app_home_page");
	}

	/**
	 * 分类曝光
	 * @param categoryId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackCategoryExposure(String categoryId, String pos, String pageViewName) {
		// Category, theme banner and brand events share one pattern: an id, module_index from pos
		// and tab_id from pageViewName. They differ only in the id key and the module name.
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("categoryid", categoryId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logScroll("category", target, "app_home_page");
	}

	/**
	 * 分类模块点击
	 * @param categoryId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackCategoryClick(String categoryId, String pos, String pageViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("categoryid", categoryId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logClick("category", target, "app_home_page");
	}

	/**
	 * 主题促销广告曝光
	 * @param bannerId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackThemeBannerExposure(String bannerId, String pos, String pageViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("bannerid", bannerId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logScroll("theme_banner", target, "app_home_page");
	}

	/**
	 * 点击
	 * @param bannerId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackThemeBannerClick(String bannerId, String pos, String pageViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("bannerid", bannerId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logClick("theme_banner", target, "app_home_page");
	}

	/**
	 * 品牌儿曝光
	 * @param brandId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackBrandExposure(String brandId, String pos, String pageViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("brand_id", brandId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logScroll("brand", target, "app_home_page");
	}

	/**
	 * 点击
	 * @param brandId
	 * @param pos
	 * @param pageViewName
	 */
	public void trackBrandClick(String brandId, String pos, String pageViewName) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("brand_id", brandId);
		target.put("module_index", pos);
		target.put("tab_id", pageViewName);
		EventLogger.logClick("brand", target, "app_home_page");
	}

}
