/*
 * Logs personal-page analytics through YLoggerFactory: clicks on the follow entries, loads and
 * scrolls of the follow, collect and topic pages, and the actions taken on them. Each method
 * passes null or a fresh map of ids, with a fixed module name and a fixed page type such as
 * "personal_page", a "follow_" page, "collect" or a "theme_" page. Every event is identified by
 * that pair plus its parameters. Topic pages send the topic id under "personal_subject_id". The
 * only shared state is the singleton instance.
 */
package com.mimevio.shop.reconstract.ylog;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人页原生点出管理
 */
public class MineNativePoint {

    /**
     * Holds the single instance, created on the first getInstance call.
     */
    public static MineNativePoint mMineNativePoint;

    private MineNativePoint() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; every call takes the class
     * lock.
     */
    public static synchronized MineNativePoint getInstance() {
        if (mMineNativePoint == null) {
            mMineNativePoint = new MineNativePoint();
        }
        return mMineNativePoint;
    }

	/*************************************个人关注********************************************/

	/**
	 * (个人关注-我的新话题点击开始)
	 */
    public void mineClickAddNewTopicBtn() {
        // No parameters: the module name alone identifies the entry clicked on the personal page,
        // here and in the four follow-entry methods below.
        YLoggerFactory.clickEvent("newtheme", null, "personal_page");
    }

    /**
     * 个人关注 - 我关注的用户点击
     */
    public void clickMineFollowUser() {
        YLoggerFactory.clickEvent("follow_user", null, "personal_page");
    }

    /**
     * 个人关注 - 我收藏的国家或者特卖点击
     */
    public void clickMineFollowSubject() {
        YLoggerFactory.clickEvent("follow_subject", null, "personal_page");
    }

    /**
     * 个人关注 - 我关关注的品类以及品牌的点击
     */
    public void clickMineFollowCategory() {
        YLoggerFactory.clickEvent("follow_category", null, "personal_page");
    }

    /**
     * 个人关注 - 我关注的话题点击
     */
    public void clickMineFollowTopic() {
        YLoggerFactory.clickEvent("follow_topic", null, "personal_page");
    }

    /**
     * 关注用户 - 用户列表页面加载
     */
    public void showFollowUserPage() {
        // Each follow list's load event uses that list's own page type, which its item clicks
        // below reuse.
        YLoggerFactory.showEvent("user_list", null, "follow_user");
    }

    /**
     * 关注国家 - 国家列表页面加载
     */
    public void showFollowSubjectPage() {
        YLoggerFactory.showEvent("subject_list", null, "follow_subject");
    }

    /**
     * 关注分类 - 分类列表页面加载
     */
    public void showFollowCategoryPage() {
        YLoggerFactory.showEvent("class_list", null, "follow_category");
    }

    /**
     * 收藏话题 - 收藏话题页面加载
     */
    public void showFollowTopicPage() {
        YLoggerFactory.showEvent("topic_list", null, "follow_topic");
    }

	/*************************************收藏********************************************/

    /**
     * 收藏分享商品点击
     */
    public void collectShareProduct(String productId) {
        // sub_module_name "share" separates this from a plain product click on the same
        // "product_list" module of "collect".
        final Map<String, String> param = new HashMap<>();
        param.put("sub_module_name","share");
        param.put("sproductid", productId);
        YLoggerFactory.clickEvent("product_list", param, "collect");
    }

    /**
     * 收藏分享笔记点击
     * @param id 笔记id
     */
    public void collectShareNote(String id) {
        // Note share uses module "note_list", with the id under "note_id".
        final Map<String, String> param = new HashMap<>();
        param.put("sub_module_name","share");
        param.put("note_id", id);
        YLoggerFactory.clickEvent("note_list", param, "collect");
    }

    /**
     * 收藏 - 取消收藏商品
     * @param productId 商品id
     */
    public void collectCancelProduct(String productId) {
        // "nocollect" marks the cancel action; product and note cancels differ by module and id
        // key.
        final Map<String, String> param = new HashMap<>();
        param.put("sub_module_name","nocollect");
        param.put("sproductid", productId);
        YLoggerFactory.clickEvent("product_list", param, "collect");
    }

    /**
     *收藏 - 取消收藏笔记
     */
    public void collectCancelNote(String noteId) {
        final Map<String, String> param = new HashMap<>();
        param.put("sub_module_name","nocollect");
        param.put("note_id", noteId);
        YLoggerFactory.clickEvent("note_list", param, "collect");
    }

    /**
     * 收藏 - 商品列表加载
     */
    public void showCollectProdsList() {
        // Load events carry no parameters; the module name tells the product list from the note
        // list.
        YLoggerFactory.showEvent("product_list", null, "collect");
    }

    /**
     * 收藏 -笔记列表加载
     */
    public void showCollectNotesList() {
        YLoggerFactory.showEvent("note_list", null, "collect");
    }


    /**
     * 收藏 - 商品列表扫描
     */
    public void scrollCollectProdsList() {
        // Scroll events likewise send no ids, only the list module.
        YLoggerFactory.scrollEvent("product_list", null, "collect");
    }

    /**
     * 收藏 -笔记列表扫描
     */
    public void scrollCollectNotesList() {
        YLoggerFactory.scrollEvent("note_list", null, "collect");
    }

    /**
     * 管理 - 点击管理
     */
    public void clickCollectManage(String pageType) {
        // The collect-page management buttons send no parameters. Their module names, "manage",
        // "addto", "addtonew", "addtoold" and "delcollect", are reused on "theme_page" with a
        // topic id.
        YLoggerFactory.clickEvent("manage", null, "collect");
    }

    /**
     * 收藏 - 点击添加到XX
     */
    public void clickCollectAddToBtn(String pageType) {
        YLoggerFactory.clickEvent("addto", null, "collect");
    }

    /**
     * 收藏 - 点击添加到新话题
     */
    public void clickCollectAddNewTopic(String pageType) {
        YLoggerFactory.clickEvent("addtonew", null, "collect");
    }

    /**
     * 收藏 - 点击添加到已有话题
     */
    public void clickCollectAddToOldTopic(String pageType) {
        YLoggerFactory.clickEvent("addtoold", null, "collect");
    }

    /**
     * 收藏 - 点击删除
     */
    public void clickCollectDelBtn(String pageType) {
        YLoggerFactory.clickEvent("delcollect", null, "collect");
    }

    /**
     * 笔记点击
     */
    public void clickCollectNote(String noteId) {
        // Sends only note_id, so on module "note_list" it is told apart from share and cancel
        // clicks by having no sub_module_name.
        final Map<String, String> param = new HashMap<>();
        param.put("note_id", noteId);
        YLoggerFactory.clickEvent("note_list", param, "collect");
    }

    /**
     * 商品点击
     * @param prodId 商品id
     */
    public void clickCollectProd(String prodId) {
        final Map<String, String> param = new HashMap<>();
        // The product id key here is "product_id", while the share and cancel clicks use
        // "sproductid".
        param.put("product_id", prodId);
        YLoggerFactory.clickEvent("product_list", param, "collect");
    }

	/*************************************新话题***************************************************/

    /**
     * 新想法页面加载
     */
    public void showTopicCreatePage() {
        // Empty module name with no parameters: a page-level load event.
        YLoggerFactory.showEvent("", null, "theme_new_page");
    }

    /**
     * 新想法页面-点击设置为私有想法
     */
    public void clickSetPrivateBtn(String topicId) {
        // The event carries the topic id as "personal_subject_id".
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("set", param, "theme_new_page");
    }


	/*************************************话题详情********************************************/

    /**
     * 话题详情页面加载
     */
    public void showTopicDetail(String topicId) {
        // The detail-page load carries the topic id with an empty module name.
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.showEvent("", param, "theme_page");
    }

    /**
     * 话题item list扫描
     */
    public void scrollTopicItemList() {
        // The item-list scroll sends no topic id.
        YLoggerFactory.scrollEvent("list", null, "theme_page");
    }

    /**
     * 底部点击 - 添加
     */
    public void clickAddProductBtn(String topicId) {
        // The add buttons log the topic being added to, under module "addproduct" or "addnote".
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("addproduct", param, "theme_page");
    }

    /**
     * 底部点击 - 找笔记
     */
    public void clickAddNoteBtn(String topicId) {
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("addnote", param, "theme_page");
    }

    /**
     * 点击已经收藏的商品
     */
    public void clickCollectedProduct(String produdctId) {
        // Item clicks on the topic page send only the item id, not the topic id, using
        // "sproductid" for products and "note_id" for notes.
        final Map<String, String> param = new HashMap<>();
        param.put("sproductid", produdctId);
        YLoggerFactory.clickEvent("product_list", param, "theme_page");
    }

    /**
     * 点击已经收藏的笔记
     */
    public void clickCollectedNote(String noteId) {
        final Map<String, String> param = new HashMap<>();
        param.put("note_id", noteId);
        YLoggerFactory.clickEvent("note_list", param, "theme_page");
    }

    /**
     * 点击管理
     */
    public void clickTopicManageBtn(String topicId) {
        // Topic management clicks send the topic id; "delcollect" here matches the collect page's
        // delete module name.
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("manage", param, "theme_page");
    }

    /**
     * 想法管理- 点击添加到其它话题
     */
    public void clickTopicAddToAnotherBtn(String topicId) {
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("addto", param, "theme_page");
    }


    /**
     * 想法管理 - 点击添加新话题
     */
    public void clickTopicAddNewTopic(String topicId) {
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("addtonew", param, "theme_page");
    }

    /**
     * /想法管理 - 点击添加到老话题
     */
    public void clickTopicAddToOldTopic(String topicId) {
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("addtoold", param, "theme_page");
    }

    /**
     * 想法管理 - 点击删除
     */
    public void clickTopicDelBtn(String topicId) {
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("delcollect", param, "theme_page");
    }

    /**
     * Edit-button click on the topic page, carrying the topic id.
     */
    public void clickTopicEditBtn(String topicId) {
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("edit", param, "theme_page");
    }


    /**
     * 编辑想法页面加载
     */
    public void showTopicEditPage(String topicId) {
        // Load of the edit page, carrying the topic id with an empty module name.
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.showEvent("", param, "theme_edit_page");
    }

    /**
     * Deleting the whole topic logs "deltheme" on the edit page, distinct from "delcollect" on
     * "theme_page".
     */
    public void clickDeleteTopicBtn(String topicId) {
        final Map<String, String> param = new HashMap<>();
        param.put("personal_subject_id", topicId);
        YLoggerFactory.clickEvent("deltheme", param, "theme_edit_page");
    }

	/*************************************关注列表********************************************/

    /**
     * 关注的用户点击
     */
    public void clickFollowUserItem(String id,int type) {
        // A type of 1 sends the id as "sellerid", and any other value sends it as "buyer_id". For
        // example, ("42", 1) gives {sellerid=42} and ("42", 0) gives {buyer_id=42}.
        final Map<String, String> params = new HashMap<>();
        if(type == 1){
            params.put("sellerid",id);
        }else{
            params.put("buyer_id",id);
        }

        YLoggerFactory.clickEvent("user_list", params, "follow_user");
    }

    /**
     * 关注特卖，国家 点击
     */
    public void clickFollowSubjectItem(String id) {
        final Map<String, String> params = new HashMap<>();
        // Subject clicks send the id as "subject_id".
        params.put("subject_id", id);

        YLoggerFactory.clickEvent("subject_list", params, "follow_subject");
    }

    /**
     * 我收藏的品牌item点击
     * @param id 品牌id
     */
    public void clickFollowBrandItem(String id) {
        final Map<String, String> params = new HashMap<>();
        // The brand id key is "brandid", without an underscore; category clicks on the same page
        // use "class_id".
        params.put("brandid", id);
        YLoggerFactory.clickEvent("brand_list", params, "follow_category");
    }

    /**
     * 我收藏的品类item点击
     */
    public void clickFollowCategoryItem(String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("class_id", id);
        YLoggerFactory.clickEvent("class_list", params, "follow_category");
    }

    /**
     * 关注的话题点击
     */
    public void clickFollowTopicItem(String id){
        final Map<String, String> params = new HashMap<>();
        // Topic list clicks send the id as "topic_id", not "personal_subject_id".
        params.put("topic_id", id);
        YLoggerFactory.clickEvent("topic_list", params, "follow_topic");
    }

    /**
     * 品牌 tag切换
     */
    public void clickFollowBrandTag() {
        // Tab switches share module "tab"; sub_module_name "brand_tab" or "class_tab" tells which
        // tab was chosen.
        final Map<String, String> param = new HashMap<>();
        param.put("sub_module_name","brand_tab");
        YLoggerFactory.clickEvent("tab", param, "follow_category");
    }

    /**
     * 分类 tag切换
     */
    public void clickFollowCategoryTag() {
        final Map<String, String> param = new HashMap<>();
        param.put("sub_module_name","class_tab");
        YLoggerFactory.clickEvent("tab", param, "follow_category");
    }

    /**
     * 国家 点击关注按钮
     */
    public void clickFollowSubjectFollowBtn() {
        // Follow-button clicks reuse the item-click module name but send null parameters, so the
        // missing id is the only thing that sets them apart.
        YLoggerFactory.clickEvent("subject_list", null, "follow_subject");
    }

    /**
     * 话题 点击关注按钮
     */
    public void clickFollowTopicFollowBtn() {
        YLoggerFactory.clickEvent("topic_list", null, "follow_topic");
    }
}
