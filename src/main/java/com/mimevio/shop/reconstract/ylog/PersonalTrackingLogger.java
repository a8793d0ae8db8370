/*
 * Sends tracking events for the personal center, its follow, collect, theme, trace and note lists,
 * and the seller home page, by calling EventLogger.logClick, logShow or logScroll with an element
 * name, an extras map or null, and a page name. Callers obtain the one shared instance from
 * getInstance and call the method for the action at hand; no method keeps state between calls.
 * Each method that sends extras builds a fresh HashMap, putting ids under keys such as sproductid
 * or personal_subject_id and converting ints to text. Several methods send the same element and
 * page pair, so the extras are what separate them.
 */
package com.mimevio.shop.reconstract.ylog;

import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;
import java.util.Map;

public class PersonalTrackingLogger {

	/**
	 * Filled by getInstance on its first call and handed back on every later call; being public,
	 * it can also be read directly.
	 */
	public static PersonalTrackingLogger instance;

	private PersonalTrackingLogger(){

	}

	/**
	 * A static synchronized method locks on the class, so two threads making the first call
	 * together still see only one instance created.
	 */
	public synchronized static PersonalTrackingLogger getInstance(){
		if(instance == null) {
			instance = new PersonalTrackingLogger();
		}
		return instance;
	}

	//我的主题
	//个人中心-进入我的主题
	public void openNewTheme() {//个人中心－我的主题－×效果点：newtheme
		// Entry clicks on personal_page pass null instead of a map, so only the element and page
		// names go out.
		EventLogger.logClick("newtheme", null, "personal_page");
	}

	//个人中心-进入我的关注
	public void openFollowUser() {//个人中心－我的关注－卖手效果点：follow_user
		EventLogger.logClick("follow_user", null, "personal_page");
	}

	public void openFollowSubject() {//个人中心－我的关注－特卖效果点：follow_subject
		EventLogger.logClick("follow_subject", null, "personal_page");
	}

	public void openFollowCategory() {//个人中心－我的关注－品牌/分类效果点：follow_category
		EventLogger.logClick("follow_category", null, "personal_page");
	}

	public void openFollowTopic() {//个人中心－我的关注－专题效果点：follow_topic
		EventLogger.logClick("follow_topic", null, "personal_page");
	}

	//我的关注－卖手列表
	public void showFollowUserList() {//我的关注-卖手列表效果点：user_list
		// List show events use a page name that matches the element name of the corresponding
		// personal_page click, e.g. follow_user.
		EventLogger.logShow("user_list", null, "follow_user");
	}

	//我的关注－特卖列表
	public void showFollowSubjectList() {//我的关注－特卖列表效果点：subject_list
		EventLogger.logShow("subject_list", null, "follow_subject");
	}

	//我的关注－分类／品牌列表
	public void showFollowCategoryList() {//我的关注－分类/品牌列表效果点：class_list
		EventLogger.logShow("class_list", null, "follow_category");
	}

	//我的关注－专题列表
	public void showFollowTopicList() {//我的关注－专题列表效果点：topic_list
		EventLogger.logShow("topic_list", null, "follow_topic");
	}

	//收藏宝贝－管理
	public void manageCollect(String extend1) {//收藏宝贝-管理效果点：manage
		EventLogger.logClick("manage", null, "collect");
	}

	//收藏宝贝－加入
	public void addToCollect(String extend1) {//收藏宝贝-加入效果点：addto
		// addto, addtonew, addtoold and delcollect also appear on theme_page below; the page name
		// collect is what marks these clicks.
		EventLogger.logClick("addto", null, "collect");
	}

	public void addToNewCollect(String extend1) {//收藏宝贝加入：新建主题：addtonew
		EventLogger.logClick("addtonew", null, "collect");
	}

	public void addToOldCollect(String extend1) {//收藏宝贝加入：已有主题
		EventLogger.logClick("addtoold", null, "collect");
	}

	public void deleteCollect(String extend1) {//收藏宝贝加入：删除
		EventLogger.logClick("delcollect", null, "collect");
	}

	//新建主题
	public void showThemeNewPage() {//新建主题
		// Page-show events pass an empty element name, leaving the page name theme_new_page to
		// identify the event.
		EventLogger.logShow("", null, "theme_new_page");
	}

	/**
	 * The map built here is passed to logClick, so personal_subject_id goes out with the
	 * event.
	 */
	public void setThemeNewPage(String extend1) {//新建主题
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("personal_subject_id", extend1);
		EventLogger.logClick("set", extend, "theme_new_page");
	}

	/**
	 * From here down to deleteTheme, each method builds a one-entry map holding the theme id under
	 * personal_subject_id, so events on theme_page and theme_edit_page can be grouped by theme.
	 */
	public void showThemePage(String extend) {//主题页
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logShow("", extends2, "theme_page");
	}

	public void addProductToTheme(String extend) {//主题页新增宝贝
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		// addproduct and addnote clicks attach the theme id, tying the action to the theme being
		// shown.
		EventLogger.logClick("addproduct", extends2, "theme_page");
	}

	public void addNoteToTheme(String extend) {//主题页新增笔记
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("addnote", extends2, "theme_page");
	}

	public void manageTheme(String extend) {//主题页管理
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		// manage is also the element used by manageCollect; here the page is theme_page and the
		// theme id is attached.
		EventLogger.logClick("manage", extends2, "theme_page");
	}

	public void addToTheme(String extend) {//主题页加入
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("addto", extends2, "theme_page");
	}

	public void addToNewTheme(String extend) {//主题页加入-新建主题
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("addtonew", extends2, "theme_page");
	}

	public void addToOldTheme(String extend) {//主题页加入-已有主题
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("addtoold", extends2, "theme_page");
	}

	public void deleteThemeCollect(String extend) {//主题页加入-删除
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("delcollect", extends2, "theme_page");
	}

	public void editTheme(String extend) {//主题页编辑
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("edit", extends2, "theme_page");
	}
	
	public void followTheme(String extend) {//主题页关注
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("follow", extends2, "theme_page");
	}

	//编辑主题
	public void showThemeEditPage(String extend) {//编辑主题
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		// The theme_edit_page show event and the deltheme click both carry the same
		// personal_subject_id key.
		EventLogger.logShow("", extends2, "theme_edit_page");
	}

	public void deleteTheme(String extend) {//编辑主题
		Map<String, String> extends2 = new HashMap<String, String>();
		extends2.put("personal_subject_id", extend);
		EventLogger.logClick("deltheme", extends2, "theme_edit_page");
	}
	/**点击一个用户,userID是点击的用户ID,role为1时记为卖家,否则记为买家*/
	public void showUserListByRole(String userID, int role) {//加入到我的主题-用户列表被点击 
		Map<String,String> extends2 = new HashMap<String, String>();
		// Only role 1 maps to sellerid; any other value, such as 0 or 2, stores the id under
		// buyer_id, so each event carries exactly one of the two keys.
		if(role == 1){
			extends2.put("sellerid", userID);
		}else{
			extends2.put("buyer_id", userID);
		}			
		// Same element and page as showUserList and showUserListPage, which send no map; only the
		// presence of sellerid or buyer_id sets these calls apart.
		EventLogger.logClick("user_list", extends2, "follow_user");
	}
	/**点击一个特卖,subjectId是点击的特卖ID*/
	public void showSubjectList(String subjectId) { 
		Map<String,String> extends2 = new HashMap<String, String>();
		extends2.put("subject_id", subjectId);
		EventLogger.logClick("subject_list", extends2, "follow_subject");
	}
	/**点击一个品牌,brandId是点击的品牌ID*/
	public void showBrandList(String brandId) {
		Map<String,String> extends2 = new HashMap<String, String>();
		extends2.put("brandid", brandId);
		// Brand and class clicks share the page follow_category but differ in element and key:
		// brand_list with brandid, class_list with class_id.
		EventLogger.logClick("brand_list", extends2, "follow_category");
	}
	/**点击一个分类,classId是点击的分类ID*/
	public void showClassList(String classId) {
		Map<String,String> extends2 = new HashMap<String, String>();
		extends2.put("class_id", classId);
		EventLogger.logClick("class_list", extends2, "follow_category");
	}
	/**点击一个专题,topicId是点击的专题ID*/
	public void showTopicList(String topicId) {
		Map<String,String> extends2 = new HashMap<String, String>();
		extends2.put("topic_id", topicId);
		EventLogger.logClick("topic_list", extends2, "follow_topic");
	}
	/**点击品牌的TAB*/
	public void showBrandTab() {
		Map<String,String> extends2 = new HashMap<String, String>();
		// Both tab clicks use the element tab; the fixed sub_module_name, brand_tab or class_tab,
		// is what distinguishes them.
		extends2.put("sub_module_name", "brand_tab");
		EventLogger.logClick("tab", extends2, "follow_category");
	}

	/**点击分类的TAB*/
	public void showClassTab() {
		Map<String,String> extends2 = new HashMap<String, String>();
		extends2.put("sub_module_name", "class_tab");
		EventLogger.logClick("tab", extends2, "follow_category");
	}
	/**点击一个用户*/
	public void showUserList() {
		EventLogger.logClick("user_list", null, "follow_user");
	}

	/**跳转到关注用户列表页*/
	public void showUserListPage() {//加入到我的主题-用户列表
		// Sends exactly the same event as showUserList, with no extras.
		EventLogger.logClick("user_list", null, "follow_user");
	}

	//设置
	public void openSetting() {//个人中心-设置
		EventLogger.logClick("setting", null, "personal_page");
	}

	//我的爱好
	public void openMyLoves() {//我的设置－我的爱好
		// openMyLoves logs on my_setting, the same page that showMySetting reports being shown.
		EventLogger.logClick("my_loves", null, "my_setting");
	}

	public void showMySetting() {//我的设置
		EventLogger.logShow("", null, "my_setting");
	}

	public void showKanjiatuanMy() {//我的砍价团
		Map<String, String> extends2 = new HashMap<String, String>();
		// The map always holds action_param with the fixed value entry; no caller input is sent.
		extends2.put("action_param", "entry");
		EventLogger.logShow("", extends2, "kanjiatuan_my_kjt");
	}

	public void showMyTrace() {//我的足迹
		EventLogger.logShow("", null, "my_trace");
	}

	/**
	 * Click and scroll methods come in pairs with identical maps; the report variant differs only
	 * in going through logScroll.
	 */
	public void showMyTraceProducts(String extend1, int moduleIndex) {//我的足迹产品列表效果点：product_list
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		// String concatenation turns the int into its decimal text, e.g. moduleIndex 3 is sent as
		// "3", because the map holds only strings.
		extend.put("module_index", moduleIndex + "");
		EventLogger.logClick("product_list", extend, "my_trace");
	}

	public void reportMyTraceProducts(String extend1, int moduleIndex) {//我的足迹产品列表
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		extend.put("module_index", moduleIndex + "");
		EventLogger.logScroll("product_list", extend, "my_trace");
	}

	public void showCollectProducts() {//我的收藏宝贝
		EventLogger.logShow("", null, "collect_products");
	}

	/**
	 * collect_products is the page for the collected, recommended and similar product events; the
	 * element name and sub_module_name separate them.
	 */
	public void showCollectProductList(String extend1, int moduleIndex) {//我的收藏宝贝产品列表效果点：product_list
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		extend.put("module_index", moduleIndex + "");
		EventLogger.logClick("product_list", extend, "collect_products");
	}

	public void reportCollectProductList(String extend1, int moduleIndex) {//我的收藏宝贝产品列表
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		extend.put("module_index", moduleIndex + "");
		EventLogger.logScroll("product_list", extend, "collect_products");
	}

	public void showRecommendProducts(String extend1, int moduleIndex) {  //为你推荐产品列表效果点：recommend_product
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		extend.put("module_index", moduleIndex + "");
		// sub_module_name product_list marks the recommended-product click;
		// reportRecommendProducts sends the same map through logScroll.
		extend.put("sub_module_name", "product_list");
		EventLogger.logClick("recommend_product",extend,"collect_products");
	}

	public void showCollectNotes() {//我的收藏笔记
		EventLogger.logShow("", null, "collect_notes");
	}

	public void showCollectNoteList(String extend1, int moduleIndex) {//我的收藏笔记列表效果点：note_list
		Map<String, String> extend = new HashMap<String, String>();
		// Note events carry note_id instead of sproductid but otherwise mirror the product-list
		// pair.
		extend.put("note_id", extend1);
		extend.put("module_index", moduleIndex + "");
		EventLogger.logClick("note_list", extend, "collect_notes");
	}

	public void reportCollectNoteList(String extend1, int moduleIndex) {//我的收藏笔记列表
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("note_id", extend1);
		extend.put("module_index", moduleIndex + "");
		EventLogger.logScroll("note_list", extend, "collect_notes");
	}

	public void showRecommendNotes(String extend1, int moduleIndex) {  //为你推荐笔记列表效果点：recommend_note
		Map<String,String> extend=new HashMap<String, String>();
		extend.put("note_id", extend1);
		extend.put("module_index", moduleIndex + "");
		extend.put("sub_module_name", "note_list");
		EventLogger.logClick("recommend_note",extend,"collect_notes");
	}

	/**
	 * The int id goes out as text under subject_id, while showTopicList sends its clicked id under
	 * topic_id on the same element and page.
	 */
	public void reportTopicList(int extend1, int moduleIndex) {     //专题列表  效果点：topic_list
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("subject_id", extend1 + "");
		extend.put("module_index", moduleIndex + "");
		EventLogger.logScroll("topic_list", extend, "follow_topic");
	}

	public void showRecommendTopics(int extend1, int moduleIndex) {     //为你推荐专题列表  效果点：special_topic_list
		Map<String,String> extend=new HashMap<String, String>();
		extend.put("subject_id", extend1 + "");
		extend.put("module_index", moduleIndex + "");
		extend.put("sub_module_name", "special_topic_list");
		EventLogger.logClick("recommend_topic",extend,"follow_topic");
	}

	/**
	 * Shares the element recommend_topic and page follow_topic with showRecommendTopics; the key
	 * note_subject_id and sub_module_name note_list separate the two.
	 */
	public void showRecommendTopicsFromNotes(int extend1, int moduleIndex) {    //为你推荐专题列表  效果点：note_list
		Map<String,String> extend = new HashMap<String, String>();
		extend.put("note_subject_id", extend1 + "");
		extend.put("module_index", moduleIndex + "");
		extend.put("sub_module_name", "note_list");
		EventLogger.logClick("recommend_topic", extend, "follow_topic");
	}

	public void showThemeList(String extend1) { // 个人中心-主题列表效果点：theme_list
		Map<String, String> extend = new HashMap<String, String>();
		// Concatenation makes a null id arrive as the text null rather than a null value, unlike
		// the other String ids in this class.
		extend.put("personal_subject_id", extend1 + "");
		EventLogger.logClick("theme_list", extend, "personal_page");
	}

	public void reportThemeList(Object object) {
		// A null argument logs nothing.
		if (object != null) {
			Map<String, String> extend = new HashMap<String, String>();
			// MyCollectDataItem and ProductInfo both contribute getId under personal_subject_id;
			// any other type still logs the scroll, with an empty map.
			if (object instanceof MyCollectDataItem) {
				extend.put("personal_subject_id", ((MyCollectDataItem)object).getId());
			} else if (object instanceof ProductInfo) {
				extend.put("personal_subject_id", ((ProductInfo)object).getId());
			}
			EventLogger.logScroll("theme_list", extend, "personal_page");
		}
	}

	//我的笔记
	public void openMyNotes() {//个人中心-我的笔记
		EventLogger.logClick("mynotes", null, "personal_page");
	}

	/**
	 * Product clicks on the personal page carry only sproductid, with no module_index.
	 */
	public void showProductsFromPersonal(String extend1) {
		Map<String,String> extend=new HashMap<String, String>();
		extend.put("sproductid", extend1);
		EventLogger.logClick("product_list", extend, "personal_page");
	}

	public void openCollectProducts() {
		EventLogger.logClick("collect_products", null, "personal_page");
	}

	public void openFollow() {
		EventLogger.logClick("follow", null, "personal_page");
	}

	public void openMyTrace() {
		EventLogger.logClick("my_trace", null, "personal_page");
	}

	public void openMyDiscount() {
		EventLogger.logClick("my_discount", null, "personal_page");
	}

	public void openMyKjt() {
		EventLogger.logClick("my_kjt", null, "personal_page");
	}

	public void openCollectNotes() {
		EventLogger.logClick("collect_notes", null, "personal_page");
	}

	public void openShoppingCart() { //购物车
		EventLogger.logClick("shoppingcart", null, "personal_page");
	}

	/**
	 * Each order entry sends its own element name on personal_page with no map, so the name alone
	 * tells the entries apart.
	 */
	public void openMyOrdersReturn() {
		EventLogger.logClick("my_orders_return", null, "personal_page");
	}

	public void openMyOrdersWfc() {
		EventLogger.logClick("my_orders_wfc", null, "personal_page");
	}

	public void openMyOrdersWfr() {
		EventLogger.logClick("my_orders_wfr", null, "personal_page");
	}

	public void openMyOrdersWfh() {
		EventLogger.logClick("my_orders_wfh", null, "personal_page");
	}

	public void openMyOrdersWfp() {
		EventLogger.logClick("my_orders_wfp", null, "personal_page");
	}

	public void openMyOrders() {
		EventLogger.logClick("my_orders", null, "personal_page");
	}

	public void openMyFavicon() {
		EventLogger.logClick("my_favicon", null, "personal_page");
	}

	public void openMore() {
		EventLogger.logClick("more", null, "personal_page");
	}

	public void showSimilarProducts(String extend1, int moduleIndex) {//相似宝贝效果点：product_list
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		extend.put("module_index", moduleIndex + "");
		// Same element and page as showCollectProductList; the extra sub_module_name smilar is the
		// only thing marking a similar-product click.
		extend.put("sub_module_name", "smilar");
		EventLogger.logClick("product_list", extend, "collect_products");
	}

	public void reportRecommendProducts(String extend1, int moduleIndex) {

		Map<String,String> extend=new HashMap<String, String>();
		extend.put("sproductid", extend1);
		extend.put("module_index", moduleIndex + "");
		extend.put("sub_module_name", "product_list");
		EventLogger.logScroll("recommend_product", extend, "collect_products");

	}

	/**
	 * Seller home page events use the page name maishougerenzhuye; the search click sends its
	 * argument under sellerid.
	 */
	public void searchSeller(String extend1) {//搜索效果点：search
		Map<String,String> extend=new HashMap<String, String>();
		extend.put("sellerid", extend1);
		EventLogger.logClick("search", extend, "maishougerenzhuye");
	}

	//在买手个人主页打开购物车
	public void openShoppingCartFromSeller(String extend1) {//买手个人主页购物车
		// The cart click here attaches its argument under sproductid, whereas openShoppingCart on
		// personal_page sends no map.
		Map<String,String> extend=new HashMap<String, String>();
		extend.put("sproductid", extend1);
		EventLogger.logClick("shoppingcart", extend, "maishougerenzhuye");
	}

	public void openYear2016() {
		// Sends a bare personal_page click, like the other entry clicks above.
		EventLogger.logClick("2016year", null, "personal_page");
	}
}
