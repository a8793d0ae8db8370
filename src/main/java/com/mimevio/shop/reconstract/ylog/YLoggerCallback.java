/*
 * Supplies an empty body for each hook declared here: the general ones, such as buy, share, cart
 * and follow clicks, and the home-page click and scroll hooks. A subclass overrides only the
 * events it logs, and every other call does nothing. The anonymous subclass in
 * YLogBigHomeNativePoint fills in the home-page hooks but leaves the general ones empty, so
 * calling them on the shared home callback logs nothing.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.stat.TrackCallbacks;

public class YLoggerCallback extends TrackCallbacks implements IYLoggerListener {
    /**
     * Left empty; through the shared home callback this call has no effect.
     */
    @Override
    public void loggerClick() {

    }

    @Override
    public void onBuyClicked() {

    }

    @Override
    public void onCommentClicked() {

    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onCartViewClicked() {

    }

    @Override
    public void onAddToCartClicked() {

    }

    /**
     * This body ignores the flag; an override has to handle both true and false.
     */
    @Override
    public void concernClicked(boolean beConcerned) {

    }

    /**
     * Like concernClicked, the boolean argument is ignored until a subclass overrides the method.
     */
    @Override
    public void loveLiveClicked(boolean isLove) {

    }

    @Override
    public void loveProductClicked(boolean isLove) {

    }

    /*****************************************************************
     * Big Home Native Point Listener Zone
     *****************************************************************/
    @Override
    public void onHomeMessageClick(String pageType) {

    }

    /**
     * The home-page hooks from here down are no-ops in this class and get their logging only from
     * the override in YLogBigHomeNativePoint.
     */
    @Override
    public void onHomeBossSearchClick() {

    }

    @Override
    public void onHomeBossBannerB1Click(String banner_id, String module_index) {

    }

    @Override
    public void onHomeBossBannerB1Scroll(String banner_id, String module_index) {

    }

    @Override
    public void onHomeBossBannerB2Click(String banner_id) {

    }

    @Override
    public void onHomeBossBannerB2Scroll(String banner_id) {

    }

    @Override
    public void onHomeBossBannerB2TopClick(String banner_id) {

    }

    @Override
    public void onHomeB3TeMaiClick(String banner_id) {

    }

    @Override
    public void onHomeB3XinPinClick(String banner_id) {

    }

    @Override
    public void onHomeB3MaiShouClick(String banner_id) {

    }

    @Override
    public void onHomeB3FenLeiClick(String banner_id) {

    }

    @Override
    public void onHomeB3TeMaiScroll(String banner_id) {

    }

    @Override
    public void onHomeB3XinPinScroll(String banner_id) {

    }

    @Override
    public void onHomeB3MaiShouScroll(String banner_id) {

    }

    @Override
    public void onHomeB3FenLeiScroll(String banner_id) {

    }

    /**
     * An override receives the whole array. The home callback's version reads indexes 0 to 3 and
     * so needs at least four elements.
     */
    @Override
    public void onHomeBossBannerB3Scroll(String[] banner_id) {

    }

    @Override
    public void onHomeBossPanicBuyClick(String banner_id, String module_index) {

    }

    @Override
    public void onHomeBossPanicBuyScroll(String banner_id, String module_index) {

    }

    @Override
    public void onHomeBossNoteClick(String noteId) {

    }

    @Override
    public void onHomeBossNoteScroll(String noteId) {

    }

    @Override
    public void onHomeBossNoteChangeClick() {

    }

    @Override
    public void onHomeBossLiveScroll(String liveId, String module_index) {

    }

    @Override
    public void onHomeBossLiveClick(String liveId, String module_index) {

    }

    @Override
    public void onHomeBossLiveMoreClick() {

    }

    @Override
    public void onHomeBossHotPointClick(String keyword, String topicId, String module_index) {

    }

    @Override
    public void onHomeBossHotPointScroll(String keyword, String topicId, String module_index) {

    }

    /**
     * The arguments are the product id, then the topic id, then the module index; the home
     * override maps them to sproductid, subject_id and module_index.
     */
    @Override
    public void onHomeTopicClick(String sproduct_id, String topicId, String module_index) {

    }

    @Override
    public void onHomeTopicScroll(String topicId, String module_index) {

    }

    /**
     * The home override sends this first argument as sproductid under maybe_like_list.
     */
    @Override
    public void onHomeRecommendScroll(String sproductId, String module_index) {

    }

    @Override
    public void onHomeRecommendTagsScroll(String keyword, String module_index) {

    }

    @Override
    public void onHomeRecommendClick(String productId, String module_index) {

    }

    @Override
    public void onHomeRecommendTagsClick(String keyword, String module_index) {

    }

    @Override
    public void onHomeWendyLiveClick() {

    }

    @Override
    public void onHomeWendyLiveScroll() {

    }

    /**
     * The home override logs this click under note_list, the same event name used by the home note
     * hooks.
     */
    @Override
    public void onHomeWendyDiaryClick(String note_id, String note_subject_id, String module_index) {

    }

    @Override
    public void onHomeWendyDiaryScroll(String note_subject_id, String module_index) {

    }

    @Override
    public void onBigHomeListSellerScroll(String sellerId, String module_index) {

    }

    /**
     * The home override sends this id as sproductid under newest_goods_list.
     */
    @Override
    public void onBigHomeListProductScroll(String productId, String module_index) {

    }

    @Override
    public void onBigHomeListProductTagsScroll(String keyword, String module_index) {

    }

    @Override
    public void onBigHomeListTopicScroll(String topicId, String module_index) {

    }

    @Override
    public void onBigHomeListNoteScroll(String note_id, String module_index) {

    }

    /**
     * Last of the home hooks; like the rest, it does nothing unless overridden.
     */
    @Override
    public void onBigHomeListNoteTagsScroll(String keyword, String module_index) {

    }
}
